/*
 * Callback through which SmsReceiver passes on an incoming message body.
 */
package com.easy.perfectbill;

public interface SmsListener
{
    public void messageReceived(String messageText);
}
