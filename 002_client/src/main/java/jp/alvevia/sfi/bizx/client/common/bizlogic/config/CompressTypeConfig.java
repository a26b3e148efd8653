/*
 * Keeps one shared list of compression-type entries, each holding an extension, display name, MIME
 * media type and server compress type, plus a last-update time. The list is filled from XML by
 * parseDocument and written back by constructDocument under the root that createRootNode builds;
 * these three override XMLDocument hooks. The extension acts as the key: adding an entry whose
 * extension is already present replaces it in place. Lookups scan the list in order and return the
 * first match, or null when nothing matches. Calling initialize discards the shared instance, so
 * the next getInstance starts with an empty list.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.util.ArrayList;
import java.util.Vector;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

public class CompressTypeConfig extends XMLDocument {

	/**
	 * The shared instance; it stays null until getInstance first runs and again after initialize.
	 */
	private static CompressTypeConfig
		compressTypeConfig_ = null;

	private String
		lastUpdateTime_ = null;

	/**
	 * Raw list whose elements are all cast to CompressTypeConfig_ConpressType when read.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList
		compressTypes_ = null;

	/**
	 * Created lazily on the first call; later calls return the same object until initialize clears
	 * it.
	 */
	public static CompressTypeConfig getInstance() {
		if ( compressTypeConfig_ == null ) {
			compressTypeConfig_ = new CompressTypeConfig();
		}
		return compressTypeConfig_;
	}

	/**
	 * Callers that still hold the old instance keep its data; only later getInstance calls see a
	 * new, empty one.
	 */
	public static void initialize() {
		compressTypeConfig_ = null;
	}

	private CompressTypeConfig() {

		compressTypes_ = new ArrayList<CompressTypeConfig_ConpressType>();

	}

	public void setLastUpdateTime( String data ) { lastUpdateTime_ = data; }

	public String getLastUpdateTime() { return lastUpdateTime_; }

	// An entry with the same extension is replaced; otherwise the entry is appended.
	@SuppressWarnings({ "unchecked" })
	public void addCompressType( CompressTypeConfig_ConpressType data ) {

		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;

		int
			count = 0;

		count = compressTypes_.size();

		// With an empty list there is nothing to compare, so the entry is simply appended.
		if ( count <= 0 ) {

			compressTypes_.add( data );

		} else {

			for ( index = 0; index < count; index ++ ) {

				compressType = ( CompressTypeConfig_ConpressType )
					compressTypes_.get( index );

				if ( compressType.getExtension().equals(
						data.getExtension() ) ) {

					compressTypes_.set( index, data );

					return;

				}

			}

			// Reached only when no stored extension matched, so a new extension goes to the end of
			// the list.
			compressTypes_.add( data );
		}

	}

	/**
	 * Only the extension of the argument is used; the other fields are ignored, and the stored
	 * entry, not the argument, is returned.
	 */
	public CompressTypeConfig_ConpressType getConpressType(
			CompressTypeConfig_ConpressType data ) {

		String extension = data.getExtension();

		CompressTypeConfig_ConpressType compressType =
			getCompressType( extension );

		return compressType;
	}

	public CompressTypeConfig_ConpressType getCompressType(
			String extension ) {

		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;

		// Linear scan in list order; replaceCompressType can leave two entries with the same
		// extension, and then the earlier one wins.
		for ( index = 0; index < getCompressTypeCount();
			index ++ ) {

			compressType = getCompressType( index );

			if ( compressType.getExtension().equals( extension ) ) {

				return compressType;

			}

		}

		return null;
	}

	@SuppressWarnings("unchecked")
	public CompressTypeConfig_ConpressType getCompressType(
			int index ) {

		// Only the upper bound is checked, so a negative index still reaches ArrayList.get, which
		// throws IndexOutOfBoundsException.
		if ( index >= compressTypes_.size() ) {

			return null;
		}

		return ( CompressTypeConfig_ConpressType )
			compressTypes_.get( index );

	}

	public int getCompressTypeCount() {

		return compressTypes_.size();
	}

	/**
	 * Reverse lookup by MIME type; if several entries share a type, the first one's extension is
	 * returned.
	 */
	public String getExtension( String mimeMediaType ) {

		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;

		for ( index = 0; index < getCompressTypeCount();
			index ++ ) {

			compressType = getCompressType( index );

			if ( compressType.getMimeMediaType().equals( mimeMediaType ) ) {

				return compressType.getExtension();

			}

		}

		return null;
	}

	public String getMimeMediaType( String extension ) {

		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;

		for ( index = 0; index < getCompressTypeCount();
			index ++ ) {

			compressType = getCompressType( index );

			if ( compressType.getExtension().equals( extension ) ) {

				return compressType.getMimeMediaType();

			}

		}

		return null;
	}

	/**
	 * Unlike addCompressType, this does no extension check; an index outside the list makes
	 * ArrayList.set throw.
	 */
	@SuppressWarnings("unchecked")
	public void replaceCompressType( int index,
		CompressTypeConfig_ConpressType data ) {

		compressTypes_.set( index, data );

	}

	/**
	 * Removing an entry shifts every later entry down by one index.
	 */
	public void deleteCompressType( int index ) {

		compressTypes_.remove( index );

	}

	/**
	 * Appends one display string per entry to the caller's Vector, without clearing it first.
	 */
	@SuppressWarnings("unchecked")
	public void getCompressTypeExtensions( Vector compressTypeExtensions ) {

		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;
		String
			extension = null;
		String
			name = null;
		StringBuffer
			compressTypeExtension = null;

		for ( index = 0; index < getCompressTypeCount();
			index ++ ) {

			compressType = getCompressType( index );

			// An empty extension or name becomes a single space, so each part of the string is at
			// least one character wide.
			if ( 0 != compressType.getExtension().length() ) {

				extension = compressType.getExtension();

			} else {

				extension = " ";
			}

			if ( 0 != compressType.getName().length() ) {

				name = compressType.getName();

			} else {

				name = " ";
			}

			compressTypeExtension = new StringBuffer();

			compressTypeExtension.append( extension );
			compressTypeExtension.append( "　" );
			compressTypeExtension.append( name );

			compressTypeExtensions.add( compressTypeExtension.toString() );
		}

	}

	// Accepts either an SPI root containing compressTypeConfig or a compressTypeConfig root.
	@Override
	protected void parseDocument( Node root ) throws Exception {

		Node
			node = null;
		NodeIterator
			nodeIterator = null;
		CompressTypeConfig_ConpressType
			compressType = null;

		// Root names are compared case-insensitively; any root other than SPI or
		// compressTypeConfig makes parsing fail with an Exception.
		if ( root.getNodeName().toUpperCase().equals( "SPI" ) ) {

			node = getNode( root, "compressTypeConfig" );

		} else if ( root.getNodeName().toUpperCase().equals( "COMPRESSTYPECONFIG" ) ) {

			node = root;

		} else {

			throw ( new Exception( "選択したファイルはSPIファイルではありません。" ) );
		}

		lastUpdateTime_ = getNodeValue( node, "lastUpdateTime" );

		nodeIterator = getNodeIterator( node, "compressTypes/compressType" );

		// Each compressType element goes through addCompressType, so repeated extensions in the
		// file collapse into the last one, kept at the position of the first.
		while ( ( node = nodeIterator.nextNode() ) != null ) {

			compressType = new CompressTypeConfig_ConpressType();

			compressType.setExtension( getAttribute( node, "extension" ) );

			compressType.setName( getNodeValue( node, "name" ) );

			compressType.setMimeMediaType( getNodeValue( node, "mimeMediaType" ) );

			compressType.setServerCompressType( getNodeValue( node, "serverCompressType" ) );

			addCompressType( compressType );
			
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void constructDocument( Node root ) throws Exception {

		Node
			node = null;
		Node
			nodeCompressType = null;
		Node
			nodeCompressTypes = null;
		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;


		// Saving always overwrites the time held in memory with the current GMT value from
		// CommonFunctions, so the file records when it was saved.
		setLastUpdateTime( CommonFunctions.getGMT() );

		node = createNode( "lastUpdateTime", getLastUpdateTime() );
		appendNode( root, node );

		// The layout mirrors the paths parseDocument reads: extension as an attribute, and name,
		// mimeMediaType and serverCompressType as child elements.
		nodeCompressTypes = createNode( "compressTypes", null );

		for ( index = 0; index < getCompressTypeCount(); index ++ ) {

			compressType = getCompressType( index );

			nodeCompressType = createNode( "compressType", null );

			createAttribute( nodeCompressType, "extension",
				compressType.getExtension() );

			node = createNode( "name", compressType.getName() );
			appendNode( nodeCompressType, node );

			node = createNode( "mimeMediaType", compressType.getMimeMediaType() );
			appendNode( nodeCompressType, node );

			node = createNode( "serverCompressType",
				compressType.getServerCompressType() );
			appendNode( nodeCompressType, node );

			appendNode( nodeCompressTypes, nodeCompressType );
		}

		// The container is attached only after all of its compressType children have been built.
		appendNode( root, nodeCompressTypes );

	}

	@Override
	protected Node createRootNode() throws Exception {

		Node
			root = null;

		// This root name matches the second branch of parseDocument, so a saved file can be read
		// back.
		root = createNode( "compressTypeConfig", null );

		createAttribute( root, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema" );
		createAttribute( root, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance" );

		return root;
	}

	// readWrite: 1 = read, 2 = write
	public void putLog_Config( int readWrite, int logLevel, String logModule,
		String comment ) throws Exception {

		// The comment and lastUpdateTime header lines are written only for readWrite 1 or 2.
		LogWriter
			logWriter = null;
		int
			index = -1;
		CompressTypeConfig_ConpressType
			compressType = null;
		String
			head = null;

		logWriter = LogWriter.getInstance();

		if ( readWrite == 1 ) {

			head = "read ";

			logWriter.putLog( logLevel, logModule, comment );
			logWriter.putLog( logLevel, logModule,
				head + " lastUpdateTime = " + getLastUpdateTime() );

		} else if ( readWrite == 2 ) {

			head = "write ";

			logWriter.putLog( logLevel, logModule, comment );
			logWriter.putLog( logLevel, logModule,
				head + " lastUpdateTime = " + getLastUpdateTime() );

		}

		// Writes four lines for each entry, labelled with its list index.
		for ( index = 0; index < getCompressTypeCount(); index ++ ) {

			compressType = getCompressType( index );

			logWriter.putLog( logLevel, logModule, 
				head + " server[" + index + "]" + "extension            = " 
					+ compressType.getExtension() );
			logWriter.putLog( logLevel, logModule, 
				head + " server[" + index + "]" + "name                 = " 
					+ compressType.getName() );
			logWriter.putLog( logLevel, logModule, 
				head + " server[" + index + "]" + "mimeMeditType        = " 
					+ compressType.getMimeMediaType() );
			logWriter.putLog( logLevel, logModule, 
				head + " server[" + index + "]" + "serverCompressType   = " 
					+ compressType.getServerCompressType() );
		}

	}

}
