/*
 * Keeps DocumentInfo entries in a list that stays sorted because addDocument inserts each one at
 * its place; size and get read it by position.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.document;

import java.util.ArrayList;

//==============================================================================
//
// DocumentList ドキュメントリストを格納する領域
//
//------------------------------------------------------------------------------
public class DocumentList
{
    private ArrayList   documents_ = null;

    public DocumentList()
    {
        documents_  = new ArrayList();
    }

    /**
     * DocumentInfo を ServerIdの昇順, 同じServerIdの場合にはFileNameDataPartyの昇順,
     * さらに同じ場合にはFileNameUniqNumの昇順でListの適切な位置に挿入する.
     * @param document
     */
    public void addDocument( DocumentInfo document) {
        // Scans from the front and inserts before the first entry that sorts after the new one, or
        // that ties on server id and party with an equal or larger unique number, so an exact tie
        // goes ahead of earlier equals. Keys compare as strings, so 10 comes before 9; with 001
        // and 003 stored, 002 lands at index 1. An empty list, or no larger entry, appends at the
        // end, and a null key throws NullPointerException.
        int bLen = documents_.size();
        for ( int bi = 0; bi < bLen; bi++) {
            // ServerId 優先
            if ( ((DocumentInfo)documents_.get(bi)).getServerId().compareTo(document.getServerId()) > 0) {
                 documents_.add(bi, document);
                 return;
            } else if ( ((DocumentInfo)documents_.get(bi)).getServerId().compareTo(document.getServerId()) == 0) {
                if ( ((DocumentInfo)documents_.get(bi)).getFileNameDataParty().compareTo(document.getFileNameDataParty()) > 0) {
                    documents_.add(bi, document);
                    return;
                } else if ( ((DocumentInfo)documents_.get(bi)).getFileNameDataParty().compareTo(document.getFileNameDataParty()) == 0) {
                    // DataParty一致の場合、UniqNumの昇順にする。
                    if ( ((DocumentInfo)documents_.get(bi)).getFileNameUniqNum().compareTo(document.getFileNameUniqNum()) >= 0 ) {
                        documents_.add(bi, document);
                        return;
                    }
                }
            }
        }
        documents_.add(document);
    }

    public int  size() {
        return ( documents_.size() );
    }

    /**
     * An index out of range throws IndexOutOfBoundsException.
     */
    public DocumentInfo  get(int id) {
        return ( (DocumentInfo)documents_.get(id) );
    }

}
