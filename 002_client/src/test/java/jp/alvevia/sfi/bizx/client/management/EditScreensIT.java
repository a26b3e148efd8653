/*
 * Runs, inside the tool's process, one test per editing screen. Each test registers an entry with
 * 登録(E), reselects an entry in its combo box to change it with 更新(U), then deletes one with 削除(D),
 * reading the XML file back from ../conf after each step. Combo items are picked by their shown
 * text, the id and name joined by a full-width space, so a renamed entry is reselected under its
 * new name. A refusal such as a missing required field or a duplicate combination is checked
 * before the corrected retry. Every test ends with 戻る and its confirmation.
 */
package jp.alvevia.sfi.bizx.client.management;

import static jp.alvevia.sfi.bizx.client.management.Gui.answer;
import static jp.alvevia.sfi.bizx.client.management.Gui.assertMatches;
import static jp.alvevia.sfi.bizx.client.management.Gui.click;
import static jp.alvevia.sfi.bizx.client.management.Gui.conf;
import static jp.alvevia.sfi.bizx.client.management.Gui.get;
import static jp.alvevia.sfi.bizx.client.management.Gui.leave;
import static jp.alvevia.sfi.bizx.client.management.Gui.press;
import static jp.alvevia.sfi.bizx.client.management.Gui.select;
import static jp.alvevia.sfi.bizx.client.management.Gui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

/**
 * The screens of the menu that edit the settings: サーバ (ServerProperty, servers_config.xml), 相手企業 (EditPartner)
 * and データタイプ (EditData) in appl_data_config.xml, フォーマットタイプ (EditFormat) and ドキュメントタイプ
 * (EditDocument) in document_type_config.xml. Each adds, updates and deletes an entry, then leaves with 戻る.
 */
public class EditScreensIT {

	@Rule
	public InTool tool = new InTool();

	/**
	 * The success message of each file; each is compared as the whole dialog text.
	 */
	static final String UPDATED_SERVERS = "servers_config.xmlを更新しました。";
	static final String UPDATED_APPL = "appl_data_config.xmlを更新しました。";
	static final String UPDATED_TYPES = "document_type_config.xmlを更新しました。";

	/** Deletes the entry shown: confirms, then returns the message that follows. */
	static String delete(CentralFrame screen) throws Exception {
		// The first dialog is the confirmation, answered yes with 0; the second is the result,
		// which is returned.
		click(screen, "削除(D)");
		assertEquals("指定された識別子を削除しますか？\n", answer(0));
		return answer(0);
	}

	static String text(CentralFrame screen, String field) throws Exception {
		return get(Gui.find(screen, JTextComponent.class, field)::getText);
	}

	@Test
	public void serverPropertyAddsUpdatesAndDeletesAServer() throws Exception {
		ManagementMenu menu = Gui.menu();
		ServerProperty screen = Gui.open(menu, "サーバ", ServerProperty.class);
		// Every field but txf_Company is filled, so the first 登録 is refused naming クライアント企業識別子.
		type(screen, "txf_Distinct", "SV02");
		type(screen, "txf_Name", "BIZXSVR02");
		type(screen, "txf_URL", "http://localhost:8081/axis2/services/JXMSTransfer");
		type(screen, "txf_ClientID", "PARTYA");
		type(screen, "txf_ServerID", "BIZXSVR02");
		click(screen, "認証なし");
		String message = press(screen, "登録(E)");
		assertTrue(message, message.startsWith("以下の必須項目が入力されていません。\n・クライアント企業識別子"));
		type(screen, "txf_Company", "PARTYA");
		assertEquals(UPDATED_SERVERS, press(screen, "登録(E)"));
		// The new server follows SV01; the client id is written as From, the server id as To, the
		// company as partyId, and 認証なし as auth type none.
		assertMatches("<server id=\"SV01\".*<server id=\"SV02\" name=\"BIZXSVR02\">\\s*<description/>\\s*"
				+ "<url>http://localhost:8081/axis2/services/JXMSTransfer</url>\\s*<From>PARTYA</From>\\s*<To>BIZXSVR02</To>\\s*"
				+ "<partyId>PARTYA</partyId>\\s*<auth type=\"none\">", conf("servers_config.xml"));

		// Selecting loads the entry into the fields, which the txf_ServerID check proves before
		// editing.
		select(screen, "cbo_Distinction", "SV02　BIZXSVR02");
		assertEquals("BIZXSVR02", text(screen, "txf_ServerID"));
		type(screen, "txf_URL", "http://localhost:8082/axis2/services/JXMSTransfer");
		// HTTP基本認証 gives the login and password fields, written as loginId and password under auth
		// type HTTPBasic.
		click(screen, "HTTP基本認証");
		type(screen, "txf_LoginID", "user");
		type(screen, "pwf_Password", "secret");
		assertEquals(UPDATED_SERVERS, press(screen, "更新(U)"));
		assertMatches("<server id=\"SV02\" name=\"BIZXSVR02\">.*<url>http://localhost:8082/axis2/services/JXMSTransfer</url>.*"
				+ "<auth type=\"HTTPBasic\">\\s*<loginId>user</loginId>\\s*<password>secret</password>", conf("servers_config.xml"));

		select(screen, "cbo_Distinction", "SV02　BIZXSVR02");
		assertEquals(UPDATED_SERVERS, delete(screen));
		assertFalse(conf("servers_config.xml").contains("SV02"));
		// Only SV02 goes; SV01 stays.
		assertTrue(conf("servers_config.xml").contains("<server id=\"SV01\""));
		leave(screen, menu);
	}

	@Test
	public void editPartnerAddsUpdatesAndDeletesAPartyAndAnUpdateKeepsItsDataTypes() throws Exception {
		String appl = conf("appl_data_config.xml");
		// Puts data type RCV into every empty applDataTypes before the tool starts and loads the
		// file, so the later update of PARTYB can be checked to keep it.
		Files.write(Paths.get("../conf/appl_data_config.xml"), appl.replace("<applDataTypes/>",
				"<applDataTypes><dataType id=\"RCV\" direction=\"receive\"><name>Receipt</name><documentType>ReceiveConfirmation"
						+ "</documentType><formatType>JEDICOS-XML</formatType><extension>xml</extension></dataType></applDataTypes>")
				.getBytes(StandardCharsets.UTF_8));
		ManagementMenu menu = Gui.menu();
		EditPartner screen = Gui.open(menu, "相手企業", EditPartner.class);
		type(screen, "txf_Distinct", "PARTYC");
		type(screen, "txf_Name", "C社");
		select(screen, "cbo_Server", "SV01　BIZXSVR01");
		type(screen, "txf_Partner", "PARTYC");
		assertEquals(UPDATED_APPL, press(screen, "登録(E)"));
		// PARTYC is appended after PARTYB with an empty description.
		assertMatches("<party id=\"PARTYB\">.*<party id=\"PARTYC\">\\s*<name>C社</name>\\s*<description/>\\s*<serverId>SV01</serverId>\\s*"
				+ "<partyId>PARTYC</partyId>", conf("appl_data_config.xml"));

		select(screen, "cbo_Distinction", "PARTYB　B社");
		assertEquals("PARTYB", text(screen, "txf_Partner"));
		type(screen, "txf_Name", "B社 本社");
		assertEquals(UPDATED_APPL, press(screen, "更新(U)"));
		// The renamed PARTYB still holds RCV with its attributes in this order.
		assertMatches("<party id=\"PARTYB\">\\s*<name>B社 本社</name>.*<serverId>SV01</serverId>\\s*<partyId>PARTYB</partyId>\\s*"
				+ "<applDataTypes>\\s*<dataType direction=\"receive\" id=\"RCV\">\\s*<name>Receipt</name>", conf("appl_data_config.xml"));

		select(screen, "cbo_Distinction", "PARTYC　C社");
		assertEquals(UPDATED_APPL, delete(screen));
		// No PARTYC text is left in the file.
		assertFalse(conf("appl_data_config.xml").contains("PARTYC"));
		leave(screen, menu);
	}

	@Test
	public void editFormatAddsUpdatesAndDeletesAFormatType() throws Exception {
		ManagementMenu menu = Gui.menu();
		EditFormat screen = Gui.open(menu, "フォーマットタイプ", EditFormat.class);
		type(screen, "txf_Distinct", "EDIFACT");
		type(screen, "txf_Name", "EDIFACT");
		type(screen, "txa_Explanation", "UN/EDIFACT");
		assertEquals(UPDATED_TYPES, press(screen, "登録(E)"));
		// EDIFACT follows JEDICOS-XML with its explanation as description.
		assertMatches("<formatType id=\"JEDICOS-XML\".*<formatType id=\"EDIFACT\" name=\"EDIFACT\">\\s*<description>UN/EDIFACT</description>",
				conf("document_type_config.xml"));

		select(screen, "cmb_FormatType", "JEDICOS-XML　JEDICOS-XML");
		type(screen, "txf_Name", "JEDICOS XML");
		assertEquals(UPDATED_TYPES, press(screen, "更新(U)"));
		// Renaming a format type keeps its document types, e.g. Order after it.
		assertMatches("<formatType id=\"JEDICOS-XML\" name=\"JEDICOS XML\">.*<documentType id=\"Order\" name=\"Order\">",
				conf("document_type_config.xml"));

		select(screen, "cmb_FormatType", "EDIFACT　EDIFACT");
		assertEquals(UPDATED_TYPES, delete(screen));
		assertFalse(conf("document_type_config.xml").contains("EDIFACT"));
		leave(screen, menu);
	}

	@Test
	public void editDocumentAddsUpdatesAndDeletesADocumentTypeOfAFormatType() throws Exception {
		ManagementMenu menu = Gui.menu();
		EditDocument screen = Gui.open(menu, "ドキュメントタイプ", EditDocument.class);
		// The format type is chosen first, since the new document type is added under it.
		select(screen, "cmb_FormatType", "JEDICOS-XML　JEDICOS-XML");
		type(screen, "txf_Distinct", "Invoice");
		type(screen, "txf_Name", "Invoice");
		assertEquals(UPDATED_TYPES, press(screen, "登録(E)"));
		assertMatches("<documentType id=\"ReceiveConfirmation\".*<documentType id=\"Invoice\" name=\"Invoice\">",
				conf("document_type_config.xml"));

		select(screen, "cmb_DataType", "Invoice　Invoice");
		type(screen, "txf_Name", "請求");
		type(screen, "txa_Explanation", "請求書");
		assertEquals(UPDATED_TYPES, press(screen, "更新(U)"));
		assertMatches("<documentType id=\"Invoice\" name=\"請求\">\\s*<description>請求書</description>", conf("document_type_config.xml"));

		select(screen, "cmb_DataType", "Invoice　請求");
		// closing the confirmation deletes nothing
		click(screen, "削除(D)");
		answer(JOptionPane.CLOSED_OPTION);
		// Nothing was deleted, so the file still holds Invoice before the confirmed delete.
		assertTrue(conf("document_type_config.xml").contains("Invoice"));
		assertEquals(UPDATED_TYPES, delete(screen));
		assertFalse(conf("document_type_config.xml").contains("Invoice"));
		assertTrue(conf("document_type_config.xml").contains("<documentType id=\"Order\""));
		leave(screen, menu);
	}

	@Test
	public void editDataAddsUpdatesAndDeletesADataTypeOfAllPartiesAndOfAParty() throws Exception {
		ManagementMenu menu = Gui.menu();
		EditData screen = Gui.open(menu, "データタイプ", EditData.class);
		type(screen, "txf_Distinct", "RCV");
		type(screen, "txf_Name", "Receipt");
		click(screen, "受信");
		select(screen, "cmb_FormatType", "JEDICOS-XML　JEDICOS-XML");
		select(screen, "cbo_Document", "Order　Order");
		type(screen, "txt_Extension", "xml");
		// JEDICOS-XML with Order is already used by ORDER, so this combination is refused.
		assertEquals("指定したフォーマットタイプとドキュメントタイプの組合せは既に存在します。\n", press(screen, "登録(E)"));
		select(screen, "cbo_Document", "ReceiveConfirmation　ReceiveConfirmation");
		assertEquals(UPDATED_APPL, press(screen, "登録(E)"));
		// 受信 alone gives direction receive, and RCV follows ORDER in the top-level applDataTypes.
		assertMatches("<applDataTypes>\\s*<dataType direction=\"both\" id=\"ORDER\">.*<dataType direction=\"receive\" id=\"RCV\">\\s*"
				+ "<name>Receipt</name>\\s*<description/>\\s*<documentType>ReceiveConfirmation</documentType>\\s*"
				+ "<formatType>JEDICOS-XML</formatType>\\s*<extension>xml</extension>", conf("appl_data_config.xml"));

		select(screen, "cmb_DataTypeId", "ORDER　Order");
		assertEquals("xml", text(screen, "txt_Extension"));
		// ORDER starts as both; this click on 受信 leaves send, which the file shows after the
		// update.
		click(screen, "受信");
		type(screen, "txt_Extension", "edi");
		assertEquals(UPDATED_APPL, press(screen, "更新(U)"));
		assertMatches("<dataType direction=\"send\" id=\"ORDER\">.*<documentType>Order</documentType>\\s*<formatType>JEDICOS-XML</formatType>"
				+ "\\s*<extension>edi</extension>", conf("appl_data_config.xml"));

		select(screen, "cmb_DataTypeId", "RCV　Receipt");
		assertEquals(UPDATED_APPL, delete(screen));
		assertFalse(conf("appl_data_config.xml").contains("RCV"));

		// Choosing PARTYB switches the screen to that party's data types; the name is left empty,
		// written as <name/>, and the document combo is not touched, yet the file shows Order.
		select(screen, "cmb_ConpanyId", "PARTYB　B社");
		type(screen, "txf_Distinct", "ORDER");
		click(screen, "送信");
		select(screen, "cmb_FormatType", "JEDICOS-XML　JEDICOS-XML");
		type(screen, "txt_Extension", "xml");
		assertEquals(UPDATED_APPL, press(screen, "登録(E)"));
		assertMatches("<party id=\"PARTYB\">.*<applDataTypes>\\s*<dataType direction=\"send\" id=\"ORDER\">\\s*<name/>.*"
				+ "<documentType>Order</documentType>", conf("appl_data_config.xml"));
		leave(screen, menu);
	}
}
