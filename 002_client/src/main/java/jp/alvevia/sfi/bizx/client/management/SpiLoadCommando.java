/*
 * Imports an SPI file into the client's two configuration files, servers_config and
 * document_type_config. Proc_SPI_Load logs start and end around loadSpi. loadSpi loads each
 * current configuration, clears any leftover .save backup, and then reads the SPI file's sections
 * into the same objects. Before each write it copies the current file to its .save name, so a
 * failed write can be rolled back by renaming the backup; once both writes succeed, the backups
 * are deleted. Every failure is logged through handleException and ends the import with a plain
 * return, so the caller gets no error result.
 */
package jp.alvevia.sfi.bizx.client.management;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;

/**
 * SPI取込コマンド
 * 
 */
public class SpiLoadCommando {

	/**
	 * SPIファイルの取り込み
	 * @param p_argv コマンドラインパラメータ
	 */
	public void Proc_SPI_Load(String p_argv[]) {

		LogWriter.getInstance().putLog(3, "MI436", "BizXClient SPI取込コマンド 開始");
		// p_argv[1] is taken as the SPI file name, so an argument array with fewer than two
		// elements throws here before loadSpi runs.
		LogWriter.getInstance().putLog(3, "MI438", "SPIファイル名[ " + p_argv[1].toString() + "]");
		loadSpi(p_argv);
		LogWriter.getInstance().putLog(3, "MI437", "BizXClient SPI取込コマンド 終了");

		return;
	}

	/**
	 * 例外処理
	 *
	 * @param e 例外
	 * @param p_MsgNo_SysErr システムエラーメッセージ番号
	 * @param p_AppErrMsg アプリエラーメッセージ
	 *
	 */
	private void handleException(
			Exception e
			, String p_MsgNo_SysErr
			, String p_AppErrMsg
			) {

		// Logs at level 0 with the exception attached and does not rethrow, so each caller must
		// return on its own to stop the import.
		LogWriter.getInstance().putLog(
				0
				, p_MsgNo_SysErr
				, p_AppErrMsg
				, e);
	}



	/**
	 * SPIファイルの取り込み
	 *
	 * @param p_argv コマンドラインパラメータ
	 */
	private void loadSpi(String p_argv[]){

		ServersConfig ServersConfig = null;
		DocumentTypeConfig DocumentTypeConfig = null;
		String SpiFileName = p_argv[1];

		/* ServersConfig初期化・取得・読込み */
		try{
			// The instance is reset and fetched, then filled from the current servers_config file,
			// before the SPI file is read into it.
			ServersConfig.initialize();

			ServersConfig = ServersConfig.getInstance();

			/* servers_config.xml.save確認 */
			try{
				// A .save left behind is removed before the later backup copy is made. Error code
				// 19 from deleteFile lets processing continue, while any other code aborts with
				// MF041.
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE);
				LogWriter.getInstance().putLog(3, "MI464", MsgID.MI464);
			}catch(IOWrapperException e2){
				if(e2.getErrorCode() == 19){
					// 続行
				}else{
					handleException(
							e2
							, "MF041"
							, MsgID.MF041
							);
					return;
				}
			}

			ServersConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
		}catch(Exception e){
			handleException(
					e
					, "MF029"
					, "servers_config.xmlの読込みに失敗しました。"
					);
			return;
		}

		/* TraceLog servers_config */
		try{
			// The first argument is 1 for this read trace and 2 for the write trace further down.
			ServersConfig.putLog_Config(
					1
					, 3
					, "MI450"
					, "読出し " + "【" + "servers_config" + "】");
		}catch(Exception e){
			handleException(
					e
					, "MF034"
					, "servers_config.xmlのログ出力に失敗しました。"
					);
			return;
		}

		/* document_type_config初期化・取得・読込み */
		try{
			// Same reset, cleanup and load sequence as for servers_config, with its own message
			// numbers (MF042, MF027).
			DocumentTypeConfig.initialize();

			DocumentTypeConfig = DocumentTypeConfig.getInstance();

			/* document_type_config.xml.save確認 */
			try{
				IOWrapper.deleteFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE);
				LogWriter.getInstance().putLog(3, "MI465", MsgID.MI465);
			}catch(IOWrapperException e2){
				if(e2.getErrorCode() == 19){
					// 続行
				}else{
					handleException(
							e2
							, "MF042"
							, MsgID.MF042
							);
					return;
				}
			}

			DocumentTypeConfig.readFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
		}catch(Exception e){
			handleException(
					e
					, "MF027"
					, "document_type_config.xmlの読込みに失敗しました。"
					);
			return;
		}

		/* TraceLog document_type_config */
		try{
			DocumentTypeConfig.putLog_Config(
					1
					, 3
					, "MI458"
					, "読出し " + "【" + "document_type_config.xml" + "】");
		}catch(Exception e){
			handleException(
					e
					, "MF032"
					, "document_type_config.xmlのログ出力に失敗しました。"
					);
			return;
		}

		/*
		 * SPIファイル　servers_configロード
		 */
		try{
			// The SPI file is read into configuration objects that already hold the current files.
			// document_type_config reads the same file through readFile_Commando instead of
			// readFile.
			ServersConfig.readFile(SpiFileName);
		}catch(Exception e){
			handleException(
					e
					, "MF035"
					, "SPIファイルのservers_config部の読出しに失敗しました。"
					);
			return;
		}

		/*
		 * SPIファイル　document_type_configロード
		 */
		try{
			DocumentTypeConfig.readFile_Commando(SpiFileName);
		}catch(Exception e){
			handleException(
					e
					, "MF036"
					, "SPIファイルのdocument_type_config部の読出しに失敗しました。"
					);
			return;
		}

		/*
		 * servers_config.xmlバックアップ
		 */
		try{
			// No configuration file is touched until both SPI sections have been read, so an
			// unreadable SPI file leaves both files as they were.
			IOWrapper.copyFile(
					BizXClientProperties.DIRECTORY_CONF
					, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME
					, BizXClientProperties.DIRECTORY_CONF
					, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI460", MsgID.MI460);
		}catch(Exception e){
			handleException(
					e
					, "MF037"
					, MsgID.MF037);
			return;
		}

		/* TraceLog servers_config */
		try{
			ServersConfig.putLog_Config(
					2
					, 3
					, "MI451"
					, "書込み " + "【" + "servers_config" + "】");
		}catch(Exception e){
			handleException(
					e
					, "MF034"
					, "servers_config.xmlのログ出力に失敗しました。"
					);
			return;
		}

		/* servers_configファイル書込み */
		try{
			// If the write fails, the possibly partial file is deleted and the .save is renamed
			// back. A failed restore is logged as MF039, and the import returns in both cases.
			ServersConfig.writeFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
		}catch(Exception e){
			handleException(
					e
					, "MF024"
					, "servers_config.xmlの書込みに失敗しました。"
					);

			/* バックアップから復元 */
			try{
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				IOWrapper.renameFile(
						BizXClientProperties.DIRECTORY_CONF
						, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE
						, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI462", MsgID.MI462);
			}catch(Exception e2){
				handleException(
						e2
						, "MF039", MsgID.MF039
						);
			}
			return;

		}

		/*
		 * document_type_config.xmlバックアップ
		 */
		try{
			// This backup is taken only after servers_config has already been written with the SPI
			// data.
			IOWrapper.copyFile(
					BizXClientProperties.DIRECTORY_CONF
					, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME
					, BizXClientProperties.DIRECTORY_CONF
					, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI461", MsgID.MI461);
		}catch(Exception e){
			handleException(
					e
					, "MF038"
					, MsgID.MF038);
			return;
		}

		/* TraceLog document_type_config */
		try{
			DocumentTypeConfig.putLog_Config(
					2
					, 3
					, "MI459"
					, "書込み " + "【" + "document_type_config.xml" + "】");
		}catch(Exception e){
			handleException(
					e
					, "MF032"
					, "document_type_config.xmlのログ出力に失敗しました。"
					);
			return;
		}

		/* document_type_configファイル書込み */
		try{
			DocumentTypeConfig.writeFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
		}catch(Exception e){
			handleException(
					e
					, "MF022"
					, "document_type_config.xmlの書込みに失敗しました。"
					);

			/* バックアップから復元 */
			try{
				// servers_config has already been overwritten at this point, so it is restored
				// from its .save as well, returning both files to their state before the import.
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				IOWrapper.renameFile(
						BizXClientProperties.DIRECTORY_CONF
						, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE
						, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI462", MsgID.MI462);
			}catch(Exception e2){
				handleException(
						e2
						, "MF039"
						, MsgID.MF039
						);
			}

			// A separate try block makes sure the document_type_config restore still runs when the
			// servers_config restore fails.
			try{
				IOWrapper.deleteFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
				IOWrapper.renameFile(
						BizXClientProperties.DIRECTORY_CONF
						, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE
						, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI463", MsgID.MI463);
			}catch(Exception e2){
				handleException(
						e2
						, "MF040"
						, MsgID.MF040
						);
			}
			return;
		}

		/*
		 * バックアップファイル削除
		 */
		try{
			// Backups are removed only after both writes succeed. A deletion failure is logged but
			// does not stop the second deletion, and the import still counts as finished.
			IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI464", MsgID.MI464);
		}catch(IOWrapperException e2){
			if(e2.getErrorCode() == 19){
				// 続行
			}else{
				handleException(
						e2
						, "MF041"
						, MsgID.MF041
						);
			}
		}

		try{
			IOWrapper.deleteFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI465", MsgID.MI465);
		}catch(IOWrapperException e2){
			if(e2.getErrorCode() == 19){
				// 続行
			}else{
				handleException(
						e2
						, "MF042"
						, MsgID.MF042
						);
			}
		}

		return;
	}

}
