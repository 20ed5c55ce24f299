/*
 * Robolectric tests for the login screen's forgotten-password button. Before each test a GreenMail
 * SMTP server starts on the host and port from the app's resources, so it catches the reminder
 * mail, and LoginUsersTest resets the stored state. Users come from LoginUsersTest.addUser, and
 * clickForgot seeds a user's last mail date and daily mail count before pressing the button.
 * Sending happens off the main thread, so awaitToast polls until the expected toast appears. The
 * cases cover mail content, the limit of five mails a day, the reset on a new day, no network, the
 * security-question prompt and a user with no password.
 */
package com.norririx.ibrahim.mcc.pro;

import static com.norririx.ibrahim.mcc.pro.LoginUsersTest.addUser;
import static com.norririx.ibrahim.mcc.pro.LoginUsersTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** "Forgot password": the reminder mail (received by a local SMTP server) and the security question. */
@RunWith(RobolectricTestRunner.class)
public class PasswordMailTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private GreenMail smtp;

    @Before
    public void startSmtp() {
        // Reuses LoginUsersTest's reset so every test starts from the same empty user state.
        new LoginUsersTest().freshStart();
        // The server listens where the app's mail settings point.
        smtp = new GreenMail(new ServerSetup(ctx.getResources().getInteger(R.integer.mail_smtp_port),
                ctx.getString(R.string.mail_smtp_host), ServerSetup.PROTOCOL_SMTP));
        // The server must be running before any click; it is stopped after each test so the port
        // is free for the next one.
        smtp.start();
    }

    @After
    public void stopSmtp() {
        smtp.stop();
    }

    /**
     * Writes the date and count onto the stored user before the login screen is built, so the
     * button reads the seeded values.
     */
    private LoginActivity clickForgot(int userId, String lastEmailDate, int emailCount) {
        User user = DatabaseProvider.getUserDatabase(ctx).getUser(userId);
        user.lastEmailDate = lastEmailDate;
        user.emailCount = emailCount;
        DatabaseProvider.getUserDatabase(ctx).updateUser(user);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnPasswordForget).performClick();
        return login;
    }

    /** Waits until the count-th toast shows (the mail is sent on a worker thread) and gives its text. */
    private static String awaitToast(int count) throws InterruptedException {
        // Up to 400 rounds of 25 ms (about 10 seconds); idling the main looper lets toasts posted
        // from the worker thread show.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // An exact count, so an extra toast fails the test as much as a missing one.
        assertEquals(count, ShadowToast.shownToastCount());
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage)).getText().toString();
    }

    private static String today() {
        // Uses the same compact format the app stores, so it can be compared with lastEmailDate
        // and used to seed it.
        return LocaleHelper.compactDateFormat.format(new Date());
    }

    @Test
    public void forgotPasswordMailsThePassword() throws Exception {
        int id = addUser("Anna", "secret", "anna@example.org", null, null);
        LoginActivity login = clickForgot(id, null, 0);

        // Waits up to 10000 ms for one message to arrive.
        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("Password reminder", mail.getSubject());
        // The body is trimmed because the mail may carry trailing line breaks.
        assertEquals("Password: secret", GreenMailUtil.getBody(mail).trim());
        assertEquals("anna@example.org", mail.getAllRecipients()[0].toString());
        assertEquals(login.getString(R.string.sending_email_success), awaitToast(1));
        // A successful send records today's date on the user.
        assertEquals(today(), DatabaseProvider.getUserDatabase(ctx).getUser(id).lastEmailDate);
    }

    @Test
    public void noMoreMailsOnceTheDayCountIsFive() throws Exception {
        int id = addUser("Anna", "secret", "anna@example.org", null, null);
        // A count of 4 with today's date still allows one mail, which raises the count to 5.
        clickForgot(id, today(), 4);
        awaitToast(1);
        assertEquals(5, DatabaseProvider.getUserDatabase(ctx).getUser(id).emailCount);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnPasswordForget).performClick();
        // A second press from a new login screen is refused with the once-a-day toast, the second
        // toast shown, and no second mail arrives.
        assertEquals(login.getString(R.string.send_email_once_a_day), awaitToast(2));
        assertEquals(1, smtp.getReceivedMessages().length);
    }

    @Test
    public void aNewDayStartsTheCountAgain() throws Exception {
        int id = addUser("Anna", "secret", "anna@example.org", null, null);
        // An old date with count 5 still sends, and the stored count reads 0 afterwards.
        clickForgot(id, "20000101", 5);
        awaitToast(1);
        assertEquals(1, smtp.getReceivedMessages().length);
        assertEquals(0, DatabaseProvider.getUserDatabase(ctx).getUser(id).emailCount);
    }

    @Test
    public void noNetworkShowsTheMessage() throws Exception {
        int id = addUser("Anna", "secret", "anna@example.org", null, null);
        // Null active network info is what the app sees as no connection.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity login = clickForgot(id, null, 0);
        assertEquals(login.getString(R.string.no_internet_connection), awaitToast(1));
        // The short 300 ms wait confirms that no mail arrived.
        assertFalse(smtp.waitForIncomingEmail(300, 1));
    }

    @Test
    public void securityQuestionLetsTheRightAnswerIn() throws Exception {
        // No email but a security question, so the button opens a prompt instead of sending mail.
        int id = addUser("Anna", "secret", null, "Pet?", "rex");
        LoginActivity login = clickForgot(id, null, 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pet?", ((TextView) prompt.findViewById(R.id.tvMessage)).getText().toString());
        EditText answer = prompt.findViewById(R.id.etPromptAnswer);

        answer.setText("Cat");
        prompt.findViewById(R.id.btnOk).performClick();
        // A wrong answer sets an error on the answer field and keeps the prompt open.
        assertEquals(login.getString(R.string.wrong_security_answer), answer.getError().toString());

        // The stored answer is "rex", so this test requires the match to ignore case.
        answer.setText("Rex");
        prompt.findViewById(R.id.btnOk).performClick();
        assertStarted(login, CalendarActivity.class);
        // Accepting the answer starts the calendar and saves this user's id in the session.
        assertEquals(id, UserSession.loadUserId(ctx));
    }

    @Test
    public void userWithoutPasswordIsTold() throws Exception {
        addUser("Anna", null, "anna@example.org", null, null);
        addUser("Bob", "b2", null, null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Spinner) login.findViewById(R.id.sUsers)).setSelection(0);
        // The selected first user has no password, so the button only shows a toast.
        login.findViewById(R.id.btnPasswordForget).performClick();
        assertEquals(login.getString(R.string.selected_user_has_no_password), awaitToast(1));
    }
}
