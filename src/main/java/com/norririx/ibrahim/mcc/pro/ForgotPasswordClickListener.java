/*
 * Handles the forgot-password button on the login screen. It picks the user, then acts only if
 * that user has a password. If the user has an e-mail address, the password is mailed on a worker
 * thread. If there is no e-mail but there is a security question, a dialog is shown whose OK and
 * Cancel listeners check the answer or close it. A same-day counter on the User limits repeated
 * mails, and it is written back with the send date only after a send succeeds.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.mail.EmailSender;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;

final class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    // Forgot password click
    @Override
    public final void onClick(View view) {
        User user;
        // With exactly one account, the user is loaded by the session's stored id. Otherwise the
        // spinner position indexes activity.users, so both must list users in the same order.
        if (this.activity.userCount == 1) {
            user = DatabaseProvider.getUserDatabase(this.activity.getApplicationContext()).getUser(
                    UserSession.loadUserId(this.activity.getApplicationContext()));
        } else {
            user = (User) this.activity.users.get(this.activity.usersSpinner.getSelectedItemPosition());
        }

        // A user without a password only gets a toast; a user with a password but neither an
        // e-mail nor a security question gets no response.
        if (AppUtils.isNotBlank(user.password)) {
            if (AppUtils.isNotBlank(user.email)) {
                try {
                    if (this.activity.isNetworkAvailable()) {
                        // limits how many reminder e-mails are sent on the same day
                        if (AppUtils.isNotBlank(user.lastEmailDate)) {
                            Calendar today = Calendar.getInstance();
                            AppUtils.clearTimeOfDay(today);
                            long todayMili = today.getTimeInMillis();

                            Calendar lastEmailDate = Calendar.getInstance();
                            // A lastEmailDate that fails to parse throws into the outer catch,
                            // which shows an error toast and sends nothing.
                            lastEmailDate.setTime(LocaleHelper.compactDateFormat.parse(user.lastEmailDate));
                            long lastEmailDateMili = lastEmailDate.getTimeInMillis();

                            long days = AppUtils.daysBetween(todayMili, lastEmailDateMili);
                            // A positive day count resets the counter to 0. Otherwise each send
                            // raises it, and a value above 4 blocks sending, so counts 0 to 4
                            // allow five more same-day sends before the toast appears.
                            if (days > 0L) {
                                user.emailCount = 0;
                            } else if (user.emailCount > 4) {
                                this.activity.showToast(R.string.send_email_once_a_day, true);
                                return;
                            } else {
                                ++user.emailCount;
                            }
                        }

                        EmailSender emailSender = new EmailSender(this.activity);
                        // The mail body is the localized password label, a space and the plain
                        // password.
                        String message = new StringBuilder(this.activity.getString(R.string.password2dot)).append(" ").append(user.password).toString();
                        final User mailUser = user;

                        Calendar today = Calendar.getInstance();
                        AppUtils.clearTimeOfDay(today);
                        // The send date is today at midnight in the compact format, the same
                        // format used to parse lastEmailDate above.
                        final String sendDate = LocaleHelper.compactDateFormat.format(today.getTime());

                        // No network on the main thread: the mail goes out on a worker thread, and
                        // the send date and the result are handled once the server has taken it.
                        new Thread(() -> {
                            try {
                                emailSender.send(this.activity.getString(R.string.password_reminder), message, mailUser.email);

                                // The new date and counter reach the database only after send
                                // returns, so a failed send leaves the stored record unchanged.
                                mailUser.lastEmailDate = sendDate;
                                DatabaseProvider.getUserDatabase(this.activity.getApplicationContext()).updateUser(mailUser);

                                // Toasts must be shown on the UI thread, so both outcomes are
                                // posted back with runOnUiThread.
                                this.activity.runOnUiThread(() -> this.activity.showToast(R.string.sending_email_success, true));
                            } catch (Exception e) {
                                this.activity.runOnUiThread(() -> this.activity.showToast("Error during sending email, Message =" + e.getCause(), true));
                            }
                        }).start();
                        // Returns at once; the outcome is reported later from the worker thread.
                        return;
                    } else {
                        this.activity.showToast(R.string.no_internet_connection, true);
                    }
                } catch (Exception e) {
                    this.activity.showToast("Error during sending email, Message =" + e.getCause(), true);
                }
            } else if (AppUtils.isNotBlank(user.securityQuestion)) {
                LayoutInflater inflater = this.activity.getLayoutInflater();
                View promptView = inflater.inflate(R.layout.my_alert_prompt, null);
                // The dialog is created before its buttons are wired so both listeners can hold
                // the same instance.
                AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();

                TextView txtTitle = (TextView) promptView.findViewById(R.id.tvTitle);
                txtTitle.setText(R.string.security_question2dot);

                TextView txtMessage = (TextView) promptView.findViewById(R.id.tvMessage);
                txtMessage.setText(user.securityQuestion);

                ImageButton btnOk = (ImageButton) promptView.findViewById(R.id.btnOk);
                btnOk.setOnClickListener(new SecurityAnswerOkListener(this, promptView, user, dialog));

                ImageButton btnCancel = (ImageButton) promptView.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new SecurityQuestionCancelListener(this, dialog));

                // Zero spacing lets the custom prompt layout fill the dialog.
                dialog.setView(promptView, 0, 0, 0, 0);
                dialog.show();
            }
        } else {
            this.activity.showToast(R.string.selected_user_has_no_password, true);
        }
    }

}
