/*
 * Checks the login, registration and password-reset flows, and the loging and reg tasks, against
 * RingtoneServer. Forms are filled and their buttons clicked. Outcomes are read from toasts, from
 * the op and IS_LOGGED_IN preferences, and from the next started activity. Validation messages
 * show at once. Server replies arrive on background tasks, so they are awaited with
 * Screens.waitFor.
 */
package com.mimevo.sam3ni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.mimevo.sam3ni.Activities.Login;
import com.mimevo.sam3ni.Activities.MainActivity1;
import com.mimevo.sam3ni.Activities.Reg;
import com.mimevo.sam3ni.async.loging;
import com.mimevo.sam3ni.async.reg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.RingtoneServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Screens.servers();
    }

    /**
     * Types the number and clicks, then idles 300 ms so a request that started can post its
     * result. The activity is returned so callers can wait for it to finish.
     */
    private static Login login(String phone) throws InterruptedException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.editText)).setText(phone);
        login.findViewById(R.id.button).performClick();
        Screens.idle();
        return login;
    }

    /**
     * operator is an index into the radio group's children. A negative value leaves no operator
     * checked, which makes the form incomplete.
     */
    private static Reg register(String mail, String phone, int operator) {
        Reg reg = Robolectric.buildActivity(Reg.class).setup().get();
        ((EditText) reg.findViewById(R.id.email)).setText(mail);
        ((EditText) reg.findViewById(R.id.editText)).setText(phone);
        RadioGroup operators = reg.findViewById(R.id.operator);
        if (operator >= 0)
            operators.check(operators.getChildAt(operator).getId());
        reg.findViewById(R.id.button).performClick();
        return reg;
    }

    @Test
    public void aRegisteredCellLogsInWithItsOperatorAndOpensTheMainScreen() throws Exception {
        final Login login = login("0561234567");
        // A successful login finishes the Login screen, so isFinishing marks the moment the reply
        // has been handled.
        Screens.waitFor(() -> login.isFinishing());
        assertTrue(Screens.loggedIn());
        // 0561234567 is a Zain cell, and a Zain login stores op 17.
        assertEquals("17", Controller.getInstance().getSharedPreferncesValue(login, "op"));
        assertEquals(MainActivity1.class.getName(), Screens.next().getComponent().getClassName());
    }

    @Test
    public void anUnregisteredCellIsRefusedAndTheEnglishFormChecksTheLength() throws Exception {
        // The server does not know 0599999999. The reply is a refusal toast, and IS_LOGGED_IN
        // stays false.
        login("0599999999");
        Screens.waitFor(() -> "Not registered user.".equals(Screens.toast()));
        assertFalse(Screens.loggedIn());
        // The length and empty checks run before any request, so their toasts are present right
        // after login's short idle.
        login("05123456789");
        assertEquals("The mobile number is longer than 10 digits", Screens.toast());
        // Two spaces count as an empty field, not as a number that is too short.
        login("  ");
        assertEquals("Please fill in the required fields", Screens.toast());
        login("051234567");
        assertEquals("The mobile number is shorter than 10 digits", Screens.toast());
        // With L set to AR, the next Login that is built shows its messages in Arabic.
        Screens.pref("L", "AR");
        login("");
        assertEquals("الرجاء تعبئة الحقول المطلوبة", Screens.toast());
    }

    /** With a code for the user's operator the login returns to the preview; else to the main screen. */
    @Test
    public void logingRoutesByOperatorAndTheCodesItWasGiven() throws Exception {
        // Each cell number is paired with the code key of its operator: STC, Zain and Mobily.
        String[][] users = {{"0551234567", "CodeSTC"}, {"0561234567", "CodeZain"}, {"0541234567", "CodeMobily"}};
        for (String[] user : users) {
            Bundle codes = new Bundle();
            codes.putString(user[1], "1101");
            // A plain Activity plays the preview that loging was started from.
            final Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
            new loging(preview, user[0], codes).execute();
            Screens.waitFor(() -> preview.isFinishing());
            // Finishing with nothing started means loging returned to the preview.
            assertNull(Screens.next());

            // A missing Bundle and one with an empty code for this operator both send the user to
            // the main screen instead.
            for (Bundle none : new Bundle[]{null, new Bundle()}) {
                if (none != null)
                    none.putString(user[1], "");
                final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
                new loging(screen, user[0], none).execute();
                Screens.waitFor(() -> screen.isFinishing());
                assertEquals(MainActivity1.class.getName(), Screens.next().getComponent().getClassName());
            }
        }
    }

    @Test
    public void registeringLogsInAndAUsedEmailOrABadRequestIsRefused() throws Exception {
        // Operator index 1 leads to op 17, the same value a Zain login stores.
        Reg reg = register("new@mail.example", "0577777777", 1);
        Screens.waitFor(() -> reg.isFinishing());
        assertEquals("17", Controller.getInstance().getSharedPreferncesValue(reg, "op"));
        assertEquals(MainActivity1.class.getName(), Screens.next().getComponent().getClassName());

        // The email is reused with a new number, so the server reports that the email is taken.
        register("new@mail.example", "0577777778", 0);
        Screens.waitFor(() -> "This email has been used before".equals(Screens.toast()));

        // Calls reg directly with a body holding only a name. The server rejects it and the task
        // shows the generic failure toast.
        new reg(reg, "{\"name\":\"nobody\"}", "0577777779").execute();
        Screens.waitFor(() -> "Unable to perform your request".equals(Screens.toast()));

        // An empty email, and then a form with no operator picked, are both caught before any
        // request.
        register("", "0577777779", 2);
        assertEquals("Please fill in the required fields", Screens.toast());
        register("x@mail.example", "0577777779", -1);
        assertEquals("Please fill in the required fields", Screens.toast());
    }

    @Test
    public void aPasswordResetForARegisteredEmailSucceedsAndForAnUnknownOneOrWithTheServerDownFails() throws Exception {
        String[][] cases = {{"nobody@mail.example", "Faild"}, {"salem@mail.example", "Seccsssss"},
                {"salem@mail.example", "Faild"}};
        for (String[] c : cases) {
            // Compared by identity with the third row. The server is stopped only for that case,
            // so the known email that succeeded before now fails.
            if (c == cases[2])
                RingtoneServer.stop();
            Reg reg = Robolectric.buildActivity(Reg.class).setup().get();
            // The forget link opens a dialog with its own email field and OK button, which are
            // reached through Screens.dialog.
            reg.findViewById(R.id.forget).performClick();
            ((EditText) Screens.dialog().findViewById(R.id.email)).setText(c[0]);
            Screens.dialog().findViewById(R.id.OK).performClick();
            Screens.waitFor(() -> c[1].equals(Screens.toast()));
        }
    }
}
