/*
 * Creates a send progress entry whose unique id comes from the shared SendProgress instance and
 * whose status starts at 0.
 */
package jp.alvevia.sfi.bizx.client.communication;

public class SendProgressInfo extends ProgressInfo {

    /**
     * コンストラクタ
     */
    public SendProgressInfo() {
        //個別番号を取得
        progressUniId_ = SendProgress.getInstance().getProgressUniId();

        //ステータス状態を設定
        status_ = 0;
    }
}
