/*
 * Reads 13 positional arguments and first stores the config and log file paths, sender, host name
 * and log version in ItemInfoImpl's static fields. It then runs one mode chosen by args[0]: 1
 * sends one file several times, 2 receives up to a given count, and 3 fetches the pending
 * message-ID list and receives each ID. Each send or receive fills a new ItemInfoImpl, passes it
 * to NativeConnectorImpl, and reads the outcome back from that same object. Received data is
 * written under args[1] before confirmDocument is called. Any exception prints a retry hint and
 * exits with status 1.
 */
package jp.alvevia.sfi.bizx.server.adapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 取引データ送受信のmainクラスです。
 */
public class Main {
	/**
	 * コマンドラインからmainクラスを起動。
	 * 引数に応じて、取引データの送信・受信・一括受信を実行します。
	 * 例外時はリトライ可否をコンソールに出力します。
	 * @param args 処理区分、入出力ディレクトリ、ファイル名、件数、送信者、受信者、
	 *             フォーマット形式、文書名称、設定ファイルパス、ログ設定ファイルパス、
	 *             送信元、ホスト名、ログバージョン
	 */
	public static void main(String[] args) {
		ItemInfoImpl itemInf = null;
		NativeConnectorImpl nativeConnectorImpl = null;
		byte[] data = null;
		String beginTime = null;

		try {
			// The static settings are set before the switch, so every connector created below is
			// built after they are in place. A missing or non-numeric argument fails here while
			// itemInf is still null, so the handler prints the no-retry message.
			ItemInfoImpl.setInitConfFilePath(args[8]);
			ItemInfoImpl.setInitLogConfFilePath(args[9]);
			ItemInfoImpl.setFromId(args[10]);
			ItemInfoImpl.setHostName(args[11]);
			ItemInfoImpl.setLogVersion(Integer.parseInt(args[12]));
			switch (Integer.parseInt(args[0])) {
			// 送信
			case 1: {
				String filePath = null;
				filePath = args[1] + "/" + args[2];
				beginTime = NativeConnectorImpl
						.getCurDateString("yyyyMMddHHmmssSSS");
				for (int i = 1; i <= Integer.parseInt(args[3]); i++) {
					//送信ファイルの読み込み
					File f = new File(filePath);
					int len = (int) f.length();
					FileInputStream fs = new FileInputStream(filePath);
					data = new byte[len];
					fs.read(data, 0, len);
					fs.close();
					itemInf = new ItemInfoImpl();
					itemInf.setSenderId(args[4]);
					itemInf.setReceiverId(args[5]);
					itemInf.setData(data);
					itemInf.setFormatType(args[6]);
					itemInf.setDocumentType(args[7]);
					nativeConnectorImpl = new NativeConnectorImpl();
					nativeConnectorImpl.putDocument(itemInf);
					if (itemInf.getResultInfo() == IItemInfo.STATUS_NG) {
						System.out.println("該当メッセージIDのメッセージを");
					}
					System.out.println(i + "：" + itemInf.getMessageId());
					f = null;
					fs = null;
					data = null;
					itemInf = null;
					nativeConnectorImpl = null;
				}
				System.out.println("送信開始：" + beginTime);
				System.out.println("送信完了："
						+ NativeConnectorImpl
								.getCurDateString("yyyyMMddHHmmssSSS"));
			}
				break;

			// 受信
			case 2: {
				beginTime = NativeConnectorImpl
						.getCurDateString("yyyyMMddHHmmssSSS");
				for (int i = 1; i <= Integer.parseInt(args[3]); i++) {
					itemInf = new ItemInfoImpl();
					// 受信者識別情報をつける
					itemInf.setReceiverId(args[5]);
					nativeConnectorImpl = new NativeConnectorImpl();
					nativeConnectorImpl.getDocument(itemInf);
					// Any result other than STATUS_OK, STATUS_DOUBLE included, leaves the loop
					// early, so fewer than args[3] documents may be received.
					if (itemInf.getResultInfo() != IItemInfo.STATUS_OK) {
						System.out.println("受信メッセージがありません");
						break;
					}
					// 受信データ出力
					data = itemInf.getData();
					// The file name is the message ID that getDocument stored in itemInf, plus
					// ".dat".
					String filePath = args[1] + "/" + itemInf.getMessageId()
							+ ".dat";
					// 出力ファイルを作成する
					File f = new File(filePath);
					FileOutputStream os = new FileOutputStream(f);
					try {
						os.write(data, 0, data.length);
						os.flush();
					} finally {
						os.close();
					}
					System.out.println(i + "：" + itemInf.getMessageId());
					// 必須 受信後の処理
					nativeConnectorImpl.confirmDocument(itemInf);
					if (itemInf.getResultInfo() == IItemInfo.STATUS_NG) {
						System.out.println("受信確認が重複してます");
					}
					data = null;
					itemInf = null;
					nativeConnectorImpl = null;
				}
				System.out.println("受信開始：" + beginTime);
				System.out.println("受信完了："
						+ NativeConnectorImpl
								.getCurDateString("yyyyMMddHHmmssSSS"));
			}
				break;

			// 受信メッセージリストを取得して一括受信
			case 3: {
				beginTime = NativeConnectorImpl
						.getCurDateString("yyyyMMddHHmmssSSS");
				itemInf = new ItemInfoImpl();
				itemInf.setReceiverId(args[5]);
				nativeConnectorImpl = new NativeConnectorImpl();
				// In this mode one connector instance serves both the list call and every later
				// receive.
				nativeConnectorImpl.getDocumentList(itemInf);

				String[] msgIdList = null;
				if (itemInf.getResultInfo() == IItemInfo.STATUS_OK) {
					System.out.println("受信対象メッセージは["
							+ itemInf.getMessageIdList().length + "]件です。");
					msgIdList = itemInf.getMessageIdList();
				} else {
					System.out.println("受信メッセージがありません");
					// This break leaves the whole switch, so no start and end times are printed.
					break;
				}

				// 受信
				for (int i = 0; i < msgIdList.length; i++) {
					itemInf = new ItemInfoImpl();
					// 受信者識別情報をつける
					itemInf.setReceiverId(args[5]);
					// メッセージIDをセット
					itemInf.setMessageId(msgIdList[i]);
					System.out.println("次のメッセージを受信します。" + "messageId=["
							+ msgIdList[i] + "]");
					nativeConnectorImpl.getDocument(itemInf);
					if (itemInf.getResultInfo() != IItemInfo.STATUS_OK) {
						System.out.println("受信メッセージがありません");
						break;
					}
					// 受信データ出力
					data = itemInf.getData();
					String filePath = args[1] + "/" + itemInf.getMessageId()
							+ ".dat";
					// 出力ファイルを作成する
					File f = new File(filePath);
					FileOutputStream os = new FileOutputStream(f);
					try {
						os.write(data, 0, data.length);
						os.flush();
					} finally {
						os.close();
					}

					// The counter here is zero-based, unlike the send and receive modes.
					System.out.println(i + "：" + itemInf.getMessageId());
					
					// 必須 受信後の処理
					nativeConnectorImpl.confirmDocument(itemInf);
					if (itemInf.getResultInfo() == IItemInfo.STATUS_NG) {
						System.out.println("受信確認が重複してます");
					} else {
						System.out
								.println("次のメッセージを受信確定しました。messageId=["
										+ itemInf.getMessageId() + "]");
					}

					// 後処理
					data = null;
					itemInf = null;
				}

				// 後処理
				msgIdList = null;

				System.out.println("受信開始：" + beginTime);
				System.out.println("受信完了："
						+ NativeConnectorImpl
								.getCurDateString("yyyyMMddHHmmssSSS"));
			}
				break;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			try {

				// itemInf is whichever item was in progress when the exception occurred, so its
				// retry status decides the message.
				if (itemInf != null && itemInf.getRetryStatus()) {
					System.out.println("リトライをしてください。");
				} else {
					System.out.println("リトライせず、処理を中止してください。");
				}
			} catch (Exception e) {
				System.out.println("msg=" + e.getMessage());
			}
			System.exit(1);

		}
	}
}
