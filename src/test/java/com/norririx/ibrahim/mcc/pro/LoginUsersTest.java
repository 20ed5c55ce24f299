/*
 * Exercises the login screen, the new-user and user-details form, and the users list from the
 * outside. It checks what reaches the user database, the session and each screen's next started
 * activity. Setup re-initialises the databases and overwrites the session. addUser inserts users
 * straight into the user database, so each test builds only the users it needs. Later steps depend
 * on screens and dialogs reached by clicks, read back through assertStarted or the dialogs
 * Robolectric records.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Login, new user / user details and the users list, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginUsersTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Fresh databases and no session user left over from an earlier test. */
    @Before
    public void freshStart() {
        DatabaseProvider.initAll(ctx);
        // Writes id 0 and null name, password and preference name over any session user an earlier
        // test saved.
        UserSession.saveUserWithPassword(ctx, 0, null, null, null);
    }

    /** Stores a user as the new user screen does (type LATER) and returns its id. */
    static int addUser(String name, String password, String email, String question, String answer) {
        User user = new User();
        user.name = name;
        user.password = password;
        user.email = email;
        user.securityQuestion = question;
        user.securityAnswer = answer;
        // Type 1 is what the form stores for new users, as newUserIsSavedWithEmail checks. The
        // preference file name is built from the user name.
        user.userType = 1;
        user.prefName = "pref_" + name;
        return DatabaseProvider.getUserDatabase(RuntimeEnvironment.getApplication()).insertUser(user);
    }

    static void assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the screen
        // started after the previous check.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private User findUser(String name) {
        // Exact-name linear scan over getUsers; it returns null when no name matches.
        for (Object o : DatabaseProvider.getUserDatabase(ctx).getUsers()) {
            if (((User) o).name.equals(name)) {
                return (User) o;
            }
        }
        return null;
    }

    @Test
    public void oneUserLogsInWithRightPasswordOnly() {
        int id = addUser("Anna", "secret", null, null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A single stored user is shown by name in this label.
        assertEquals("Anna", ((TextView) login.findViewById(R.id.tvUserName)).getText().toString());
        View button = login.findViewById(R.id.btnLogin);

        // An empty field and a wrong password each leave an error on the field and start nothing.
        // Only the stored password starts the calendar and puts the user's id in the session.
        button.performClick();
        assertEquals(login.getString(R.string.password_must_be_fill), login.password1Edit.getError().toString());
        login.password1Edit.setText("wrong");
        button.performClick();
        assertEquals(login.getString(R.string.password_must_be_same), login.password1Edit.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        login.password1Edit.setText("secret");
        button.performClick();
        assertStarted(login, CalendarActivity.class);
        assertEquals(id, UserSession.loadUserId(ctx));
    }

    @Test
    public void loggedInPasswordIsNotKeptInTheSessionFileAndSettingsStillShowIt() {
        addUser("Anna", "secret", null, null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.password1Edit.setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        assertStarted(login, CalendarActivity.class);
        // After login the session preference file holds no password key, while settings still
        // reports the user's name with the active-password text.
        assertFalse(ctx.getSharedPreferences("common_pref_for_mcc", Context.MODE_PRIVATE).contains("password"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Anna & " + settings.getString(R.string.active),
                ((TextView) settings.findViewById(R.id.tvUserPasswordDesc)).getText().toString());
    }

    @Test
    public void severalUsersAreListedAndTheChosenOneLogsIn() {
        addUser("Anna", null, null, null, null);
        int bob = addUser("Bob", "b2", null, null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two users fill the spinner, with the second added user at index 1.
        Spinner spinner = login.findViewById(R.id.sUsers);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Bob", spinner.getAdapter().getItem(1));
        // Idling runs the spinner's selection callback for the first user. That user has no
        // password, so the second password field stays hidden until a user with a password is
        // selected.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, login.password2Edit.getVisibility());

        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, login.password2Edit.getVisibility());
        login.password2Edit.setText("b2");
        login.findViewById(R.id.btnLogin).performClick();
        assertStarted(login, CalendarActivity.class);
        assertEquals(bob, UserSession.loadUserId(ctx));
        assertEquals("Bob", UserSession.getUsername(ctx));
    }

    @Test
    public void userWithoutPasswordGoesStraightIn() {
        int id = addUser("Anna", null, null, null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A lone user without a password is let in during setup itself. The calendar starts and
        // the login screen finishes without any click.
        assertStarted(login, CalendarActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(id, UserSession.loadUserId(ctx));
    }

    @Test
    public void backPressedTwiceExits() {
        addUser("Anna", "secret", null, null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first back press leaves the screen open; only the second finishes it.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void newUserIsSavedWithEmail() {
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        screen.usernameEdit.setText("Cleo");
        screen.passwordEdit.setText("pw");
        screen.passwordReEdit.setText("pw");
        // Choosing email recovery shows the email field and hides the security question.
        screen.emailRadio.performClick();
        assertEquals(View.VISIBLE, screen.emailLayout.getVisibility());
        assertEquals(View.GONE, screen.questionLayout.getVisibility());
        screen.emailEdit.setText("cleo@example.org");
        screen.findViewById(R.id.btnSave).performClick();

        // The stored user keeps the typed password and email and type 1, and the form finishes
        // with RESULT_OK.
        User cleo = findUser("Cleo");
        assertEquals("pw", cleo.password);
        assertEquals("cleo@example.org", cleo.email);
        assertEquals(1, cleo.userType);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankNameOrDifferentPasswordsAreRefused() {
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        // An empty name is refused on the name field. With a name but mismatched passwords, the
        // error moves to the first password field and no user is written.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(screen.getString(R.string.username_must_be_fill), screen.usernameEdit.getError().toString());

        screen.usernameEdit.setText("Cleo");
        screen.passwordEdit.setText("pw");
        screen.passwordReEdit.setText("pw2");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(screen.getString(R.string.password_must_be_same), screen.passwordEdit.getError().toString());
        assertEquals(0, DatabaseProvider.getUserDatabase(ctx).getUsers().size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void userDetailsChangeTheCurrentUser() {
        int id = addUser("Anna", "secret", null, "Pet?", "rex");
        UserSession.saveUser(ctx, id, "Anna", "pref_Anna");
        // The update extra opens the form filled from the session user, which is why the session
        // is saved first.
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class,
                new Intent(ctx, NewUserActivity.class).putExtra("update", true)).setup().get();
        assertEquals("Anna", screen.usernameEdit.getText().toString());
        assertEquals("Pet?", screen.questionEdit.getText().toString());

        screen.usernameEdit.setText("Anna B");
        screen.answerEdit.setText("Tom");
        screen.findViewById(R.id.btnSave).performClick();
        User anna = DatabaseProvider.getUserDatabase(ctx).getUser(id);
        assertEquals("Anna B", anna.name);
        // The answer is stored in lower case and the session name follows the rename. The
        // preference file name stays the one given when the user was created.
        assertEquals("tom", anna.securityAnswer);
        assertEquals("Anna B", UserSession.getUsername(ctx));
        assertEquals("pref_Anna", UserSession.loadPrefName(ctx));
    }

    @Test
    public void usersAreListedAndAddUserOpensTheForm() {
        addUser("Anna", "secret", null, null, null);
        addUser("Bob", "b2", null, null, null);
        UsersActivity screen = Robolectric.buildActivity(UsersActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvUsers);
        assertEquals(2, list.getAdapter().getCount());
        // The list's items are UserItem objects, with index 1 holding the second added user.
        assertEquals("Bob", ((UserItem) list.getAdapter().getItem(1)).name);

        screen.findViewById(R.id.btnNewUser).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), form.getComponent().getClassName());
        // Inserting a third user before RESULT_OK arrives shows that the list reloads from the
        // database when the form returns.
        addUser("Cleo", null, null, null, null);
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK, new Intent());
        assertEquals(3, ((ListView) screen.findViewById(R.id.lvUsers)).getAdapter().getCount());
    }

    @Test
    public void deleteAsksThePasswordAndRemovesTheUser() {
        int anna = addUser("Anna", "secret", null, null, null);
        int bob = addUser("Bob", "b2", null, null, null);
        UserSession.saveUser(ctx, anna, "Anna", "pref_Anna");
        // A key in the second user's preference file lets the test see that deleting the user
        // clears that file.
        ctx.getSharedPreferences("pref_Bob", Context.MODE_PRIVATE).edit().putInt("x", 1).commit();
        UsersActivity screen = Robolectric.buildActivity(UsersActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvUsers);
        // Long-clicking the second row opens an options dialog. Its first option leads to a yes/no
        // confirm, and then to a password prompt.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);

        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
        options.getOnItemClickListener().onItemClick(options, options.getAdapter().getView(0, null, options), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = prompt.findViewById(R.id.etPromptAnswer);
        password.setText("wrong");
        prompt.findViewById(R.id.btnOk).performClick();
        assertEquals(screen.getString(R.string.password_must_be_same), password.getError().toString());

        password.setText("b2");
        // The prompt wants the password of the user being deleted, not the session user's. With
        // it, the user is removed, its preference key is cleared, and one row is left.
        prompt.findViewById(R.id.btnOk).performClick();
        assertNull(DatabaseProvider.getUserDatabase(ctx).getUser(bob));
        assertFalse(ctx.getSharedPreferences("pref_Bob", Context.MODE_PRIVATE).contains("x"));
        assertEquals(1, ((ListView) screen.findViewById(R.id.lvUsers)).getAdapter().getCount());
    }

    @Test
    public void headerUsersDialogSwitchesUserThroughLogin() {
        int anna = addUser("Anna", "secret", null, null, null);
        addUser("Bob", "b2", null, null, null);
        UserSession.saveUser(ctx, anna, "Anna", "pref_Anna");
        UsersActivity screen = Robolectric.buildActivity(UsersActivity.class).setup().get();
        // The header action opens a list of users with the session user's row checked.
        screen.headerActionView.performClick();
        ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
        assertTrue(((CheckedTextView) users.getAdapter().getView(0, null, users)).isChecked());
        assertFalse(((CheckedTextView) users.getAdapter().getView(1, null, users)).isChecked());

        // Choosing the second user starts the login screen with from_users set to that position.
        // Given that intent, a new login screen preselects the same spinner position and shows the
        // password field, since that user has a password.
        users.getOnItemClickListener().onItemClick(users, users.getAdapter().getView(1, null, users), 1, 1);
        Intent switchIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), switchIntent.getComponent().getClassName());
        assertEquals(1, switchIntent.getIntExtra("from_users", -1));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, switchIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((Spinner) login.findViewById(R.id.sUsers)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, login.password2Edit.getVisibility());
    }
}
