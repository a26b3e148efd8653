/*
 * Plain holder for one connection destination as read from or written to the servers
 * configuration: id, name, description, URL, From and To, party id, and the auth type, login id
 * and password. Every field starts null, and each setter stores its value exactly as given, with
 * no trimming or checks.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

//==============================================================================
//
// ServersConfig_Server 接続先構成情報(ServersConfig.xml) --> 接続先情報を格納する領域
//
//------------------------------------------------------------------------------
public class ServersConfig_Server
{
    // 接続先情報
    private String  server_id_              = null;        // 接続先構成情報 識別ID
    private String  server_name_            = null;        // 接続先構成情報 接続先名
    private String  description_            = null;        // 接続先構成情報 備考欄
    private String  url_                    = null;        // 接続先構成情報 URL
    /**
     * Backs the element named From, with a capital F, in the configuration XML; To is likewise
     * written as To.
     */
    private String  From_                   = null;        // 接続先構成情報 From Address
    private String  To_                     = null;        // 接続先構成情報 To Address
    private String  partyId_                = null;        // 接続先構成情報 PartyID

    // 認証情報
    private String  auth_type_              = null;        // 接続先構成情報 認証方式
    private String  auth_loginId_           = null;        // 接続先構成情報 HTTP Basic認証 ID
    /**
     * Kept as given in memory and written unchanged by ServersConfig.constructDocument; only
     * ServersConfig.putLog_Config masks it.
     */
    private String  auth_password_          = null;        // 接続先構成情報 HTTP Basic認証 パスワード


    // Default constructor
    public ServersConfig_Server()
    {
    }

    public String getAuth_type_() {
        return auth_type_;
    }

    public void setAuth_type_(String authType_) {
        auth_type_ = authType_;
    }

    public String getAuth_loginId_() {
        return auth_loginId_;
    }

    public void setAuth_loginId_(String authLoginId_) {
        auth_loginId_ = authLoginId_;
    }

    public String getAuth_password_() {
        return auth_password_;
    }

    public void setAuth_password_(String authPassword_) {
        auth_password_ = authPassword_;
    }

    public String getDescription_() {
        return description_;
    }

    public void setDescription_(String description_) {
        this.description_ = description_;
    }

    public String getFrom_() {
        return From_;
    }

    public void setFrom_(String from_) {
        From_ = from_;
    }

    public String getPartyId_() {
        return partyId_;
    }

    public void setPartyId_(String partyId_) {
        this.partyId_ = partyId_;
    }

    /**
     * ServersConfig matches entries on this value with case-sensitive equals, so two ids differing
     * only in case or spacing count as different servers.
     */
    public String getServer_id_() {
        return server_id_;
    }

    public void setServer_id_(String serverId_) {
        server_id_ = serverId_;
    }

    public String getServer_name_() {
        return server_name_;
    }

    public void setServer_name_(String serverName_) {
        server_name_ = serverName_;
    }

    public String getTo_() {
        return To_;
    }

    public void setTo_(String to_) {
        To_ = to_;
    }

    public String getUrl_() {
        return url_;
    }

    public void setUrl_(String url_) {
        this.url_ = url_;
    }


}
