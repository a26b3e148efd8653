/*
 * Runs both import screens inside the tool's process. Each imports a valid file picked with 参照 in
 * the file dialog, checks what the settings files now hold and that no *_save.xml copy is left in
 * ../conf. It then imports a file of the wrong kind and checks the refusal message and that the
 * settings files are unchanged. The SPI and DEF texts come from ManagementCommandIT.
 */
package jp.alvevia.sfi.bizx.client.management;

import static jp.alvevia.sfi.bizx.client.management.Gui.choose;
import static jp.alvevia.sfi.bizx.client.management.Gui.click;
import static jp.alvevia.sfi.bizx.client.management.Gui.conf;
import static jp.alvevia.sfi.bizx.client.management.Gui.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;

/** The import screens of the menu: 構成情報取込 (SpiLoad) and 定義情報取込 (DefLoad). */
public class ImportScreensIT {

	@Rule
	public InTool tool = new InTool();

	/**
	 * Written one level above bin, in the client home copy, and resolved to a real path for the
	 * chooser.
	 */
	static Path file(String name, String text) throws Exception {
		return Files.write(Paths.get("../" + name), text.getBytes(StandardCharsets.UTF_8)).toRealPath();
	}

	/** Chooses a file with 参照 and presses the import button; returns the dialog's message. */
	static String load(CentralFrame screen, Path file, String button) throws Exception {
		click(screen, "参照");
		choose(file);
		return Gui.press(screen, button);
	}

	@Test
	public void spiLoadImportsAnSpiFileAndRefusesAnotherKindOfFile() throws Exception {
		ManagementMenu menu = Gui.menu();
		SpiLoad screen = Gui.open(menu, "構成情報取込", SpiLoad.class);
		// The success message begins with a tab character.
		assertEquals("\tSPIの取り込みに成功しました。", load(screen, file("new.spi", ManagementCommandIT.SPI), "取り込み"));
		String servers = conf("servers_config.xml");
		String types = conf("document_type_config.xml");
		assertTrue(servers, servers.contains("<server id=\"SV01\"") && servers.contains("<server id=\"SV02\" name=\"BIZXSVR02\">"));
		assertTrue(types, types.matches("(?s).*\"JEDICOS-XML\".*<formatType id=\"EDIFACT\" name=\"EDIFACT\">.*<documentType id=\"INVOIC\" name=\"INVOIC\">.*"));
		assertFalse(Files.exists(Paths.get("../conf/servers_config_save.xml")));
		assertFalse(Files.exists(Paths.get("../conf/document_type_config_save.xml")));

		// A DEF text given as SPI is refused at its servers_config part, and both files keep their
		// earlier text.
		assertEquals("SPIファイルのservers_config部の読出しに失敗しました。", load(screen, file("wrong.spi", ManagementCommandIT.DEF), "取り込み"));
		assertEquals(servers, conf("servers_config.xml"));
		assertEquals(types, conf("document_type_config.xml"));
		// The menu is still showing after both imports.
		assertTrue(get(menu::isShowing));
	}

	@Test
	public void defLoadImportsADefFileAndRefusesAFileThatIsNoXml() throws Exception {
		ManagementMenu menu = Gui.menu();
		DefLoad screen = Gui.open(menu, "定義情報取込", DefLoad.class);
		assertEquals("\tDEFの取り込みに成功しました。", load(screen, file("new.def", ManagementCommandIT.DEF), "取り込み"));
		String appl = conf("appl_data_config.xml");
		assertTrue(appl, appl.matches("(?s).*<dataType direction=\"both\" id=\"ORDER\">.*<dataType direction=\"send\" id=\"INVOICE\">"
				+ ".*<party id=\"PARTYB\">.*<party id=\"PARTYC\">.*<dataType direction=\"send\" id=\"INVOICE\">.*"));
		assertFalse(Files.exists(Paths.get("../conf/appl_data_config_save.xml")));

		// A one-line comma text is not XML and is refused, leaving appl_data_config.xml as it was.
		assertEquals("定義情報ファイルの読出しに失敗しました。", load(screen, file("wrong.def", "INVOICE,send\n"), "取り込み"));
		assertEquals(appl, conf("appl_data_config.xml"));
		assertTrue(get(menu::isShowing));
	}
}
