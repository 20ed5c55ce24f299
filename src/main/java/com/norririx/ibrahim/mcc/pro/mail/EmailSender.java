package com.norririx.ibrahim.mcc.pro.mail;

import android.content.Context;

import com.norririx.ibrahim.mcc.pro.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain text mails through the SMTP server of the mail_smtp_host, mail_smtp_port and
 * mail_sender settings (res/values/mail.xml). send blocks until the server has taken the mail, so
 * it must not run on the main thread.
 */
public final class EmailSender {
    private final String host;
    private final int port;
    private final String sender;

    public EmailSender(Context context) {
        host = context.getString(R.string.mail_smtp_host);
        port = context.getResources().getInteger(R.integer.mail_smtp_port);
        sender = context.getString(R.string.mail_sender);
    }

    public void send(String subject, String body, String to) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", String.valueOf(port));
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
