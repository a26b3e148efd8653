/*
 * Base frame for the management screens, opened from a ManagementMenu owner. A subclass builds it,
 * calls one of the initialize overloads to size, centre and style it, and adds its own components.
 * It then overrides the empty listener methods it needs. The helpers share the owner reference:
 * log output, dialogs and the error handlers all end in disposeFrame, which closes this window and
 * shows the owner again. The empty event handlers let a subclass register itself as listener on
 * any component and override only what it uses.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.TopLevelLogger;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * Implements every listener interface with empty bodies, so a subclass can pass this to any
 * addXxxListener call and override only the methods it needs.
 */
class CentralFrame extends JFrame
    implements ActionListener, KeyListener, ItemListener, PopupMenuListener, FocusListener, ChangeListener, WindowListener, MouseListener, PropertyChangeListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Screen size is read once in the constructor and used to centre the frame in both initialize
     * overloads.
     */
    protected final int SCREEN_X;
    protected final int SCREEN_Y;
    /**
     * Window sizes for the two initialize overloads; the setBounds calls repeat these values as
     * literals, so changing a size means changing both places.
     */
    protected final int WINDOW_X = 640;
    protected final int WINDOW_Y = 480;
    protected final int WINDOW_G_X = 800;
    protected final int WINDOW_G_Y = 600;
    /**
     * Font style argument 1 is Font.BOLD and 0 is Font.PLAIN; the number in each name is the point
     * size.
     */
    protected final Font f_bold_20 = new Font("MS Gothic", 1, 20);
    protected final Font f_plain_16 = new Font("MS Gothic", 0, 16);
    protected final Font f_default = new Font("MS Gothic", 0, 14);
    protected final Font f_plain_12 = new Font("MS Gothic", 0, 12);
    protected final Font f_plain_10 = new Font("MS Gothic", 0, 10);
    /**
     * Shared borders for subclasses; bdr_Text uses etched type 0, which is EtchedBorder.RAISED,
     * with black highlight and white shadow.
     */
    protected final Border bdr_Text;
    protected final Border bdr_Panel;
    protected final Border bdr_Button;
    /**
     * Created in the constructor; initialize reads its client type to set userSettingLevel.
     */
    protected BizXClientProperties bizXClientProperties;
    /**
     * Window to bring back when this frame is disposed; null means disposeFrame only disposes.
     */
    protected ManagementMenu owner;
    protected String sApplicationName;
    /**
     * Config file names start as empty strings in the constructor and are not read anywhere in
     * this class.
     */
    protected String serversConfigFileName;
    protected String scheduleConfigFileName;
    protected String applDataConfigFileName;
    protected String documentTypeConfigFileName;
    protected String clientBasicConfigFileName;
    /**
     * Stays 0 unless initialize finds a client type that passes the digit check.
     */
    protected int userSettingLevel;

    /**
     * Sets defaults only; layout, look and feel and listeners are applied later by initialize, so
     * a subclass must call it before showing the frame.
     */
    protected CentralFrame(ManagementMenu parent, String sTitle)
    {
        super(sTitle);
        // Toolkit is queried twice, once per dimension; both values come from the primary screen
        // size at construction time.
        SCREEN_X = Toolkit.getDefaultToolkit().getScreenSize().width;
        SCREEN_Y = Toolkit.getDefaultToolkit().getScreenSize().height;
        bdr_Text = BorderFactory.createEtchedBorder(0, Color.BLACK, Color.WHITE);
        bdr_Panel = BorderFactory.createEtchedBorder();
        bdr_Button = BorderFactory.createRaisedBevelBorder();
        owner = null;
        serversConfigFileName = "";
        scheduleConfigFileName = "";
        applDataConfigFileName = "";
        documentTypeConfigFileName = "";
        clientBasicConfigFileName = "";
        userSettingLevel = 0;
        owner = parent;
        // Falls back to "BizXClient" when the JVM property ApplicationName is not set.
        sApplicationName = System.getProperty("ApplicationName", "BizXClient");
        bizXClientProperties = new BizXClientProperties();
    }

    /**
     * Prepares a 640x480 frame and returns true; the false branch is reached only if init fails.
     * Any exception from parsing or from setting the look and feel propagates to the caller.
     */
    protected boolean initialize()
        throws Exception
    {
        boolean boFlg = init();
        if(!boFlg)
            return boFlg;
        String sClientType = bizXClientProperties.getClientType();
        // Only a value that passes the digit check is parsed, so a client type such as "2" gives
        // level 2 and any other value leaves 0. A digit string beyond int range would still make
        // parseInt throw NumberFormatException out of this method.
        if(CommonFunctions.checkWordKind(sClientType, "[\\u0030-\\u0039]"))
            userSettingLevel = Integer.parseInt(sClientType);
        // Centres on screen: on a 1920x1080 screen, x = (1920-640)/2 = 640 and y = (1080-480)/2 =
        // 300. A screen smaller than the window gives negative coordinates.
        setBounds((SCREEN_X - 640) / 2, (SCREEN_Y - 480) / 2, 640, 480);
        // 0 is DO_NOTHING_ON_CLOSE, so the close box does nothing unless a subclass overrides
        // windowClosing, which is registered on the next line.
        setDefaultCloseOperation(0);
        setResizable(false);
        addWindowListener(this);
        // Null layout means subclasses must place every component with setBounds.
        getContentPane().setLayout(null);
        // Uses the platform look and feel, except that a Motif result is replaced with Metal.
        String sLaf = UIManager.getSystemLookAndFeelClassName();
        if(sLaf.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
            sLaf = "javax.swing.plaf.metal.MetalLookAndFeel";
        UIManager.setLookAndFeel(sLaf);
        // The frame already exists under the previous look and feel, so its tree is refreshed.
        // setLookAndFeel is global and also affects windows created afterwards.
        SwingUtilities.updateComponentTreeUI(this);
        return true;
    }

    /**
     * Same steps as the other overload, with an 800x600 frame; the flag's value does not change
     * the result.
     */
    protected boolean initialize(boolean boFullWindow)
        throws Exception
    {
        boolean boFlg = init();
        if(!boFlg)
            return boFlg;
        String sClientType = bizXClientProperties.getClientType();
        if(CommonFunctions.checkWordKind(sClientType, "[\\u0030-\\u0039]"))
            userSettingLevel = Integer.parseInt(sClientType);
        // On a 1920x1080 screen this gives x = (1920-800)/2 = 560 and y = (1080-600)/2 = 240.
        setBounds((SCREEN_X - 800) / 2, (SCREEN_Y - 600) / 2, 800, 600);
        setDefaultCloseOperation(0);
        setResizable(false);
        addWindowListener(this);
        getContentPane().setLayout(null);
        String sLaf = UIManager.getSystemLookAndFeelClassName();
        if(sLaf.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
            sLaf = "javax.swing.plaf.metal.MetalLookAndFeel";
        UIManager.setLookAndFeel(sLaf);
        SwingUtilities.updateComponentTreeUI(this);
        return true;
    }

    /**
     * Gate checked first by both initialize overloads; it currently returns true.
     */
    private boolean init()
    {
        return true;
    }

    /**
     * Builds a timestamped report of the exception and its stack trace and prints it to standard
     * error. Failures while doing so are caught here and never reach the caller.
     */
    protected void putLog(Exception exExcept)
    {
        StringBuffer sbLog = new StringBuffer();
        try
        {
            // First line of the report is the time from getSystemTime, which can throw and land in
            // the generic catch.
            sbLog.append((new StringBuffer(String.valueOf(getSystemTime()))).append("\n").toString());
            sbLog.append(exExcept);
            if(exExcept.getMessage() != null && exExcept.getMessage().equals(""))
                sbLog.append((new StringBuffer(" : ")).append(exExcept.getMessage()).toString());
            sbLog.append("\n");
            // Each stack frame is appended as a tab-indented "at" line, in the same style as
            // printStackTrace.
            for(int i = 0; i < exExcept.getStackTrace().length; i++)
                sbLog.append((new StringBuffer("\tat ")).append(exExcept.getStackTrace()[i].toString()).append("\n").toString());

            // Creates the log directory when absent before printing. A failure to create it raises
            // IOWrapperException and skips the print.
            if(!IOWrapper.isDirectoryExists(BizXClientProperties.DIRECTORY_LOG))
                IOWrapper.createDirectory(BizXClientProperties.DIRECTORY_LOG);
            System.err.print(sbLog.toString());
        }
        catch(IOWrapperException e)
        {
            (new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG)).putLog((new StringBuffer("\u30ED\u30B0\u30D5\u30A1\u30A4\u30EB\u51FA\u529B\u5931\u6557\uFF1A")).append(e.getMessage()).toString());
            // Both catch branches log a fixed prefix plus the failure message through a
            // TopLevelLogger rooted at the log directory, then dump the trace. They differ only in
            // the prefix, so the log shows which branch ran.
            e.printStackTrace();
        }
        catch(Exception e)
        {
            (new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG)).putLog((new StringBuffer("\uFF0A\u30ED\u30B0\u30D5\u30A1\u30A4\u30EB\u51FA\u529B\u5931\u6557\uFF1A")).append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Same report as the Exception overload, for Error instances, with the same fallback handling.
     */
    protected void putLog(Error error)
    {
        StringBuffer sbLog = new StringBuffer();
        try
        {
            sbLog.append((new StringBuffer(String.valueOf(getSystemTime()))).append("\n").toString());
            sbLog.append(error);
            if(error.getMessage() != null && error.getMessage().equals(""))
                sbLog.append((new StringBuffer(" : ")).append(error.getMessage()).toString());
            sbLog.append("\n");
            for(int i = 0; i < error.getStackTrace().length; i++)
                sbLog.append((new StringBuffer("\tat ")).append(error.getStackTrace()[i].toString()).append("\n").toString());

            if(!IOWrapper.isDirectoryExists(BizXClientProperties.DIRECTORY_LOG))
                IOWrapper.createDirectory(BizXClientProperties.DIRECTORY_LOG);
            System.err.print(sbLog.toString());
        }
        catch(IOWrapperException e)
        {
            (new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG)).putLog((new StringBuffer("\u30ED\u30B0\u30D5\u30A1\u30A4\u30EB\u51FA\u529B\u5931\u6557\uFF1A")).append(e.getMessage()).toString());
            e.printStackTrace();
        }
        catch(Exception e)
        {
            (new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG)).putLog((new StringBuffer("\uFF0A\u30ED\u30B0\u30D5\u30A1\u30A4\u30EB\u51FA\u529B\u5931\u6557\uFF1A")).append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Report for an XMLException: its error string replaces the toString line, and the trace comes
     * from the wrapped cause when one exists.
     */
    protected void putLogAtXMLException(XMLException exExcept)
    {
        StringBuffer sbLog = new StringBuffer();
        try
        {
            sbLog.append((new StringBuffer(String.valueOf(getSystemTime()))).append("\n").toString());
            sbLog.append(exExcept.getErrorString());
            // With no wrapped exception the XMLException's own trace is used; otherwise only the
            // cause's frames are printed.
            if(exExcept.getException() == null)
            {
                for(int i = 0; i < exExcept.getStackTrace().length; i++)
                    sbLog.append((new StringBuffer("\tat ")).append(exExcept.getStackTrace()[i].toString()).append("\n").toString());

            } else
            {
                for(int i = 0; i < exExcept.getException().getStackTrace().length; i++)
                    sbLog.append((new StringBuffer("\tat ")).append(exExcept.getException().getStackTrace()[i].toString()).append("\n").toString());

            }
            if(!IOWrapper.isDirectoryExists(BizXClientProperties.DIRECTORY_LOG))
                IOWrapper.createDirectory(BizXClientProperties.DIRECTORY_LOG);
            System.err.print(sbLog.toString());
        }
        catch(IOWrapperException e)
        {
            (new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG)).putLog((new StringBuffer("\u30ED\u30B0\u30D5\u30A1\u30A4\u30EB\u51FA\u529B\u5931\u6557\uFF1A")).append(e.getMessage()).toString());
            e.printStackTrace();
        }
        catch(Exception e)
        {
            (new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG)).putLog((new StringBuffer("\uFF0A\u30ED\u30B0\u30D5\u30A1\u30A4\u30EB\u51FA\u529B\u5931\u6557\uFF1A")).append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Formats the current local time to millisecond precision. A new formatter per call avoids
     * sharing SimpleDateFormat, which is not thread-safe.
     */
    protected String getSystemTime()
        throws Exception
    {
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
        Calendar clCalendar = Calendar.getInstance();
        return sdFormat.format(clCalendar.getTime());
    }

    /**
     * Convenience overloads default to kind 2, JOptionPane.WARNING_MESSAGE, and to a null title
     * that the main overload replaces with a fixed one.
     */
    protected int showDialog(String sMessage)
    {
        return showDialog(sMessage, null, 2);
    }

    protected int showDialog(String sMessage, String sTitle)
    {
        return showDialog(sMessage, sTitle, 2);
    }

    protected int showDialog(String sMessage, int iKindMessage)
    {
        return showDialog(sMessage, null, iKindMessage);
    }

    /**
     * Shows a modal dialog centred on this frame. Kind 3 (QUESTION_MESSAGE) gives a confirm dialog
     * and returns its answer; kinds 0, 1 and 2 get a default title when none is given and return
     * 0.
     */
    protected int showDialog(String sMessage, String sTitle, int iKindMessage)
    {
        try {
            switch(iKindMessage) 
            {
            case 3:
                if(sTitle == null)
                    sTitle = "\u9078\u629E";
                // Option type 0 is YES_NO_OPTION, so the result is 0 for yes, 1 for no, or -1 when
                // the dialog is closed.
                return JOptionPane.showConfirmDialog(this, sMessage, sTitle, 0, iKindMessage);
            case 0:
                if(sTitle == null)
                    sTitle = "\u81F4\u547D\u7684\u30A8\u30E9\u30FC";
                break;

            case 1:
                if(sTitle == null)
                	sTitle = "\u60C5\u5831";
                break;

            case 2:
                if(sTitle == null)
                	sTitle = "\u8B66\u544A";
                break;
            }
			// Any kind other than 3 arrives here. A kind outside 0 to 3 keeps the caller's title,
			// possibly null, and JOptionPane decides how to treat that kind.
			JOptionPane.showMessageDialog(this, sMessage, sTitle, iKindMessage);
        }
        catch(Exception e) {
            // A failure while showing the dialog goes to handleException, which logs it, shows an
            // error dialog through this method and disposes the frame.
            handleException(e, "MF099", "\u4E88\u671F\u305B\u306C\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\n");
        }
        return 0;
    }

    /**
     * Logs the XMLException, then maps its error code to a fixed error dialog. Most codes also
     * close the frame and return to the owner. blBeforeInit only chooses which of two fixed
     * suffixes ends the message.
     */
    protected void handleXMLException(XMLException exException, boolean blBeforeInit) 
    {
        putLogAtXMLException(exException);
        String sMessageAdditional = "\u3053\u306E\u753B\u9762\u306F\u8D77\u52D5\u3067\u304D\u307E\u305B\u3093\u3002\n";
        if(!blBeforeInit)
            sMessageAdditional = "\u3053\u306E\u753B\u9762\u3092\u7D42\u4E86\u3057\u307E\u3059\u3002\n";
        switch(exException.getErrorCode())
        {
        // Code 1000 shows an information dialog and leaves the frame open.
        case 1000:
            showDialog("\u51E6\u7406\u306F\u6B63\u5E38\u306B\u884C\u308F\u308C\u307E\u3057\u305F\u3002\n", 1);
            break;

        case 1001:
            showDialog((new StringBuffer("\u30AF\u30E9\u30B9\u5185\u3067\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1002:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u30A2\u30AF\u30BB\u30B9\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1003:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u306E\u8AAD\u8FBC\u6A29\u9650\u304C\u3042\u308A\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1004:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u306E\u66F8\u8FBC\u6A29\u9650\u304C\u3042\u308A\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1005:
            showDialog((new StringBuffer("XML\u306E\u5909\u63DB\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1006:
            showDialog((new StringBuffer("\u30D7\u30ED\u30D1\u30C6\u30A3\u30D5\u30A1\u30A4\u30EB\u306E\u8AAD\u8FBC\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1007:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u30A2\u30AF\u30BB\u30B9\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;
            
        case 1008:
            showDialog((new StringBuffer("\u30BF\u30B0\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;
            
        case 1009:
            showDialog((new StringBuffer("\u30BF\u30B0\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1010:
            showDialog((new StringBuffer("\u5165\u51FA\u529B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;
            
        // Codes 1011 to 1013 show an error dialog but keep the frame open, unlike the other
        // failure codes.
        case 1011:
            showDialog((new StringBuffer("\u901A\u4FE1\u30B5\u30FC\u30D0\u304C\u767B\u9332\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            break;
            
        case 1012:
            showDialog((new StringBuffer("\u30D5\u30A9\u30FC\u30DE\u30C3\u30C8\u30BF\u30A4\u30D7\u304C\u767B\u9332\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            break;

        case 1013:
            showDialog((new StringBuffer("\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u30BF\u30A4\u30D7\u304C\u767B\u9332\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\n")).append(sMessageAdditional).toString(), 0);
            break;

        case 1014:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u306E\u8AAD\u8FBC\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1015:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u306E\u66F8\u8FBC\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1016:
            showDialog((new StringBuffer("\u30D5\u30A1\u30A4\u30EB\u306E\u66F8\u8FBC\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        // Codes 1017 and 1018 add the exception's additional text on its own line between the
        // fixed message and the suffix.
        case 1017:
            showDialog((new StringBuffer("\u30EB\u30FC\u30C8\u30BF\u30B0\u304C\u30D5\u30A1\u30A4\u30EB\u3068\u9055\u3044\u307E\u3059\u3002\n")).append(exException.getAdditional()).append("\n").append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        case 1018:
            showDialog((new StringBuffer("\u5FC5\u9808\u30BF\u30B0\u304C\u3042\u308A\u307E\u305B\u3093\u3002\n")).append(exException.getAdditional()).append("\n").append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;

        // Unlisted codes get a generic error dialog and close the frame.
        default:
            showDialog((new StringBuffer("\u4E88\u671F\u305B\u306C\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\n")).append(sMessageAdditional).toString(), 0);
            disposeFrame();
            break;
        }
    }

    /**
     * Writes the error code and message to the shared LogWriter at level 0 and dumps the trace. It
     * then shows the message as an error dialog and closes the frame. The dialog is modal, so
     * disposal waits until the user dismisses it.
     */
    protected void handleException(Exception exException, String sErrorCode, String sMessage)
    {
        LogWriter.getInstance().putLog(0, sErrorCode, sMessage, exException);
        exException.printStackTrace();
        showDialog(sMessage, 0);
        disposeFrame();
    }

    /**
     * Disposes first, then tells the owner its sub window is gone and makes the owner visible
     * again.
     */
    protected void disposeFrame()
    {
        dispose();
        if(owner != null)
        {
            owner.setDispSubWindowFlg();
            owner.setVisible(true);
        }
    }

    /**
     * Installs a traversal policy built from the given components, so Tab moves focus among them.
     */
    protected void makeFocusCycleRoot(Component comArray[])
        throws Exception
    {
        setFocusTraversalPolicy(new RTY_Focus(comArray));
    }

    /**
     * Empty listener bodies below: nothing happens unless a subclass overrides them. Of these,
     * only WindowListener is registered here, by initialize.
     */
    public void actionPerformed(ActionEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    public void keyPressed(KeyEvent event)
    {
    }

    public void keyReleased(KeyEvent event)
    {
    }

    public void itemStateChanged(ItemEvent event)
    {
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
    }

    public void popupMenuCanceled(PopupMenuEvent event)
    {
    }

    public void focusGained(FocusEvent event)
    {
    }

    public void focusLost(FocusEvent event)
    {
    }

    public void stateChanged(ChangeEvent event)
    {
    }

    public void windowOpened(WindowEvent event)
    {
    }

    /**
     * With DO_NOTHING_ON_CLOSE set in initialize, a subclass must override this for the close box
     * to close the window.
     */
    public void windowClosing(WindowEvent event)
    {
    }

    public void windowClosed(WindowEvent event)
    {
    }

    public void windowIconified(WindowEvent event)
    {
    }

    public void windowDeiconified(WindowEvent event)
    {
    }

    public void windowActivated(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    public void mouseClicked(MouseEvent event)
    {
    }

    public void mousePressed(MouseEvent event)
    {
    }

    public void mouseReleased(MouseEvent event)
    {
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseExited(MouseEvent event)
    {
    }

    public void propertyChange(PropertyChangeEvent event)
    {
    }

    /**
     * Each print overload converts its value with String.valueOf and prints it as a line on
     * standard output.
     */
    protected void print(boolean boData)
    {
        print(String.valueOf(boData));
    }

    protected void print(int iData)
    {
        print(String.valueOf(iData));
    }

    protected void print(long lData)
    {
        print(String.valueOf(lData));
    }

    protected void print(double dData)
    {
        print(String.valueOf(dData));
    }

    protected void print(float fData)
    {
        print(String.valueOf(fData));
    }

    /**
     * A null object prints as the text "null".
     */
    protected void print(Object oData)
    {
        print(String.valueOf(oData));
    }

    protected void print(String sData)
    {
        System.out.println(sData);
    }

    /**
     * eprint overloads mirror print but write lines to standard error.
     */
    protected void eprint(boolean boData)
    {
        eprint(String.valueOf(boData));
    }

    protected void eprint(int iData)
    {
        eprint(String.valueOf(iData));
    }

    protected void eprint(long lData)
    {
        eprint(String.valueOf(lData));
    }

    protected void eprint(double dData)
    {
        eprint(String.valueOf(dData));
    }

    protected void eprint(float fData)
    {
        eprint(String.valueOf(fData));
    }

    protected void eprint(Object oData)
    {
        eprint(String.valueOf(oData));
    }

    /**
     * Every eprint overload ends here.
     */
    protected void eprint(String sData)
    {
        System.err.println(sData);
    }
}
