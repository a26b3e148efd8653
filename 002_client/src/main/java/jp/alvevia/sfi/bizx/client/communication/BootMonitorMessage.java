/*
 * Message type for BootMonitor's event queue; getEvent casts each message to it.
 */
package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.syslogic.event.Message;

public class BootMonitorMessage extends Message
{
}
