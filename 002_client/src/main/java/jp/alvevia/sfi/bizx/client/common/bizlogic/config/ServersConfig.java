/*
 * Holds the connection-destination configuration as one shared instance: a last-update time plus
 * an ordered list of ServersConfig_Server entries keyed by server id. parseDocument fills the list
 * from an XML tree whose root is either serversConfig or an SPI element wrapping it.
 * createRootNode and constructDocument build the same shape back for writing, using XML helpers
 * from the XMLDocument superclass. Callers reach the object through getInstance, and initialize
 * drops it so the next getInstance starts empty. Lookup, merge and replace match entries by exact,
 * case-sensitive equality of the server id.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.util.ArrayList;
import java.util.Vector;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

//==============================================================================
//
// ServersConfig 接続先構成情報(ServersConfig.xml)情報を格納する領域
//
//------------------------------------------------------------------------------
public class ServersConfig extends XMLDocument
{
    public final static String S_USE            = "HTTPBasic";
    public final static String S_NOT_USE        = "none";

    protected Document              xmlDoc;
    protected Element               rootElt;

    /**
     * The single shared instance; null until the first getInstance call and again after
     * initialize.
     */
    private static ServersConfig    serversConfig_ = null;

    private String                  lastUpdateTime_= null;
    /**
     * Entries in insertion order, which is also the order constructDocument writes and
     * putLog_Config logs them; addServers keeps one entry per id, but replaceServer can put any
     * entry at any index.
     */
    private ArrayList               servers_= null;

    private ServersConfig()
    {
        servers_    = new ArrayList();
    }

    /**
     * Creates the instance lazily on first use; later calls return the same object, so every
     * caller shares its list and timestamp.
     */
    public static ServersConfig getInstance()
    {
        if (serversConfig_ == null)
        {
            serversConfig_ = new ServersConfig();
        }
        return serversConfig_;
    }

    /**
     * Forgets the shared instance without clearing it; objects already handed out keep their data,
     * and the next getInstance builds a new empty one.
     */
    public static void initialize()
    {
        serversConfig_ = null;
    }

    public void setLastUpdateTime(String lastUpdateTime)
    {
        lastUpdateTime_ = lastUpdateTime;
    }
    public String getLastUpdateTime()
    {
        return lastUpdateTime_;
    }
    /**
     * Returns the live list itself, so changes made through it change this configuration.
     */
    public ArrayList getServers()
    {
        return servers_;
    }
    /**
     * An index outside 0 to getServersCount()-1 throws IndexOutOfBoundsException from ArrayList;
     * the same holds for replaceServer and deleteServer.
     */
    public ServersConfig_Server getServer(int index)
    {
        return (ServersConfig_Server)servers_.get(index);
    }
    public void replaceServer(int index, ServersConfig_Server server)
    {
        servers_.set(index, server);
    }
    /**
     * Later entries shift down by one, so any index a caller holds beyond this point now names a
     * different server.
     */
    public void deleteServer(int index)
    {
        servers_.remove(index);
    }
    public int getServersCount()
    {
        return ( servers_.size() );
    }

    /**
     * Appends one display string per entry to the caller's vector, in list order, without clearing
     * it first. Id and name are joined by an ideographic (full-width) space, and an empty id or
     * name becomes a single ASCII space, so id S01 with an empty name yields S01, the full-width
     * space, then a space. A null id or name throws NullPointerException at length().
     */
    public void getServerIdNames(Vector servers)
    {
        ServersConfig_Server    server      = null;
        String                  server_id_  = null;
        String                  server_name_= null;

        for ( int i = 0; i < servers_.size(); i++ )
        {
            server      = (ServersConfig_Server)servers_.get(i);
            server_id_  = (0 != server.getServer_id_().length()  ? server.getServer_id_()   : " ");
            server_name_= (0 != server.getServer_name_().length()? server.getServer_name_() : " ");

            servers.add( server_id_ + "　" + server_name_ );
        }
    }
    /**
     * Returns the first entry whose id equals server_id, or null when none matches; a null
     * server_id never matches, while a stored entry with a null id throws NullPointerException on
     * equals.
     */
    public ServersConfig_Server getServer(String server_id)
    {
        ServersConfig_Server    server = null;
        boolean                 bFound = false;
        int                     index  = 0;

        for ( int i = 0; i < servers_.size(); i++ )
        {
            server = (ServersConfig_Server)servers_.get(i);

            if (server.getServer_id_().equals(server_id))
            {
                index = i;
                bFound = true;
                break;
            }
        }
        if (bFound)
        {
            return (server);
        }
        else
        {
            return (null);
        }
    }

    /**
     * Only searches: returns the stored entry with the same id as server, or null when there is
     * none; the list is not changed here.
     */
    public ServersConfig_Server addServer(ServersConfig_Server server)
    {
        ServersConfig_Server compareServer  = null;
        boolean              bFound = false;
        int                  index  = 0;

        for ( int i = 0; i < servers_.size(); i++ )
        {
            compareServer = (ServersConfig_Server)servers_.get(i);
            if (compareServer.getServer_id_().equals(server.getServer_id_()) )
            {
                index = i;
                bFound = true;
                break;
            }
        }
        if (bFound)
        {
            // 既存の定義のため, 追加しない
            return ( compareServer );
        }
        else
        {
            // 該当なし
            return ( null );
        }
    }
    /**
     * Merges one entry by id: a match is overwritten in place, keeping its position, otherwise the
     * entry is appended. With A and B stored, passing a new B keeps the size at 2 and puts it at
     * index 1, while passing C makes the size 3.
     */
    public void addServers(ServersConfig_Server server)
    {
        int                  replaceIndex = -1;
        boolean              bFound       = false;
        int                  servers_size = servers_.size();

        if ( 0 < servers_.size() ) {
            for ( int i = 0; i < servers_size; i++ )
            {
                ServersConfig_Server  compareServer = (ServersConfig_Server)servers_.get(i);
                if (compareServer.getServer_id_().equals(server.getServer_id_()) )
                {
                    replaceIndex = i;
                    bFound = true;
                    break;
                }
            }
            if (bFound)
            {
                // 既存の定義のため, 置き換え
                servers_.set(replaceIndex, server );
            }
            else
            {
                // 該当なし ---> 新規追加
                servers_.add(server);
            }
        } else {
            servers_.add(server);
        }
    }

    //=========================================================================
    //
    // protected メソッド
    //
    //-------------------------------------------------------------------------
    protected void parseDocument(Node node) throws Exception
    {
        // Entries are merged through addServers without clearing the list first, so servers
        // already held stay unless the file has the same id, and an id repeated in the file keeps
        // only its last occurrence, at the first one's position.
        NodeIterator    nodeIterator = null;

        Node            node_nested  = null;
        ServersConfig_Server  serversConfig_Server = null;

        // The root name is compared after upper-casing, so spi or Spi also qualify; an SPI root is
        // replaced by its serversConfig child, and any other root name is rejected with an
        // exception.
        if ( node.getNodeName().toUpperCase().equals("SPI")) {
            node = this.getNode(node, "serversConfig" );
        }
        else if ( !node.getNodeName().toUpperCase().equals("SERVERSCONFIG") ) {
            throw(new Exception("選択したファイルはSPIファイルではありません。"));
        }

        // 構成情報の読込み
        lastUpdateTime_ = getNodeValue(node, "lastUpdateTime");

        // The timestamp above is overwritten on every parse; each server element under servers
        // yields one new ServersConfig_Server.
        nodeIterator = getNodeIterator(node, "servers/server");

        while ( null != ( node_nested = nodeIterator.nextNode() ) )
        {
            serversConfig_Server = new  ServersConfig_Server();
            serversConfig_Server.setServer_id_      ( getAttribute(node_nested,    "id"    ) );
            serversConfig_Server.setServer_name_    ( getAttribute(node_nested,    "name"  ) );
            serversConfig_Server.setDescription_    ( getNodeValue(node_nested,    "description"  ) );
            serversConfig_Server.setUrl_            ( getNodeValue(node_nested,    "url"   ) );
            serversConfig_Server.setFrom_           ( getNodeValue(node_nested,    "From" ) );
            serversConfig_Server.setTo_             ( getNodeValue(node_nested,    "To"   ) );
            serversConfig_Server.setPartyId_        ( getNodeValue(node_nested,    "partyId" ) );
            // The auth type comes from an attribute of the auth child, while login id and password
            // come from the text of its children; the ssl element written by constructDocument is
            // not read back.
            serversConfig_Server.setAuth_type_      ( getAttribute(getNode(node_nested, "auth"), "type" ) );
            serversConfig_Server.setAuth_loginId_   ( getNodeValue(node_nested,    "auth/loginId" ) );
            serversConfig_Server.setAuth_password_  ( getNodeValue(node_nested,    "auth/password" ) );

            addServers(serversConfig_Server);
        }
    }

    /**
     * Writes the current state under node in list order, with id and name as attributes and the
     * other fields as child elements. Writing has a side effect: lastUpdateTime_ is first set to
     * CommonFunctions.getGMT(), so getLastUpdateTime returns the new value afterwards.
     */
    protected void  constructDocument(Node node)    throws Exception
    {
        Node            node_servers= null;
        Node            node_server = null;
        Node            node_auth   = null;
        Node            node_ssl    = null;

        ServersConfig_Server  serversConfig_Server = null;

        // 日付時刻の設定
        setLastUpdateTime(CommonFunctions.getGMT());
        appendNode(node, createNode("lastUpdateTime", lastUpdateTime_));

        // 構成情報の追加
        node_servers= createNode("servers", null);

        for ( int i = 0; i < servers_.size(); i++)
        {
            serversConfig_Server = (ServersConfig_Server)servers_.get(i);
            node_server = createNode("server", null );
            createAttribute(node_server, "id",   serversConfig_Server.getServer_id_()    );
            createAttribute(node_server, "name", serversConfig_Server.getServer_name_()  );
            appendNode( node_server, createNode("description", serversConfig_Server.getDescription_()  ));
            appendNode( node_server, createNode("url",          serversConfig_Server.getUrl_()          ));
            appendNode( node_server, createNode("From",         serversConfig_Server.getFrom_()         ));
            appendNode( node_server, createNode("To",           serversConfig_Server.getTo_()           ));
            appendNode( node_server, createNode("partyId",      serversConfig_Server.getPartyId_()      ));

            node_auth = createNode("auth", null );
            createAttribute(node_auth,    "type",     serversConfig_Server.getAuth_type_()      );
            appendNode( node_auth, createNode("loginId",  serversConfig_Server.getAuth_loginId_()        ));
            appendNode( node_auth, createNode("password", serversConfig_Server.getAuth_password_()       ));
            appendNode( node_server, node_auth );

            node_ssl = createNode("ssl", null );
            appendNode( node_server, node_ssl );

            appendNode( node_servers, node_server );
        }
        // The servers element is attached after all its children are built, so it follows
        // lastUpdateTime in the output.
        appendNode(node, node_servers);
    }
    /*
     * Document 生成の為、ルートエレメントのノードを生成する。
     */
    protected Node createRootNode() throws Exception
    {
        Node    node_serversConfig = null;

        // The root is named serversConfig, one of the two root names parseDocument accepts, and
        // carries the XML Schema and XML Schema-instance namespace declarations.
        node_serversConfig = createNode("serversConfig", null );
        createAttribute(node_serversConfig, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema"         );
        createAttribute(node_serversConfig, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

        return node_serversConfig;
    }

    //=========================================================================
    //
    // Log 関係
    //
    //-------------------------------------------------------------------------
    // ---> Log 出力 (mode 1: 読込み, 2: 書込み)
    public void putLog_Config(int mode,
                              int level,
                              String className,
                              String msgBuffer)
    throws Exception
    {
        // Mode 1 or 2 logs msgBuffer and the timestamp with a read or write prefix; for any other
        // mode those two lines are skipped and prefix stays null, so each server line starts with
        // the text null.
        String prefix = null;
        if ( mode == 1) {
            prefix = "read ";
            LogWriter.getInstance().putLog( level, className, msgBuffer );
            LogWriter.getInstance().putLog( level, className, prefix + " lastUpdateTime = " + getLastUpdateTime() );
        } else if ( mode == 2) {
            prefix = "write ";
            LogWriter.getInstance().putLog( level, className, msgBuffer );
            LogWriter.getInstance().putLog( level, className, prefix + " lastUpdateTime = " + getLastUpdateTime() );
        }
        // Logs ten lines per server, all at the given level and class name.
        int len = getServersCount();
        for ( int i = 0; i < len; i++) {
            ServersConfig_Server clientConfig_Service = getServer(i);
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "id                   = " + clientConfig_Service.getServer_id_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "name                 = " + clientConfig_Service.getServer_name_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "description          = " + clientConfig_Service.getDescription_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "url                  = " + clientConfig_Service.getUrl_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "From                 = " + clientConfig_Service.getFrom_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "To                   = " + clientConfig_Service.getTo_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "partyId              = " + clientConfig_Service.getPartyId_());

            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "auth_type            = " + clientConfig_Service.getAuth_type_());
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "auth_loginId         = " + clientConfig_Service.getAuth_loginId_());
            // パスワードはログに出力しない
            LogWriter.getInstance().putLog( level, className, prefix + " server[" + i + "]" + "Auth_password        = " + (clientConfig_Service.getAuth_password_() == null ? null : "********"));
        }

    }
}
