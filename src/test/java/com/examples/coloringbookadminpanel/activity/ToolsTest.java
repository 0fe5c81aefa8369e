/*
 * Robolectric tests for the launcher menu and the tools it opens. menu() proves that the launcher
 * intent resolves to ToolsMainActivity and starts it with that intent. click() presses a button,
 * idles the main looper and pops the next started activity, returning null when the press only
 * showed a dialog. Storage tools are gated by a permission prompt and overlay tools by permission
 * to draw over other apps. Some tools also finish the menu when they open.
 */
package com.examples.coloringbookadminpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.examples.coloringbookadminpanel.setting.SettActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import fendavik.Crack_Touch_Activity;
import fendavik.ElectricActivity;
import fendavik.FireTActivity;
import fendavik.SensorService;
import res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The shared Robolectric application, used for package manager, settings and started-intent
     * checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails first if the app's launch intent does not name ToolsMainActivity, then builds the menu
     * from that same intent.
     */
    private ToolsMainActivity menu() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ToolsMainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ToolsMainActivity.class, launcher).setup().get();
    }

    /**
     * Idling after the click lets posted work, such as permission callbacks, start its activity
     * before the intent is read.
     */
    private Intent click(ToolsMainActivity menu, int button) {
        menu.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void menuOpensItsToolsAndAsksBeforeExit() {
        int[] buttons = {IdRes.textButton, IdRes.phoneButton, IdRes.historyButton, IdRes.smsButton,
                IdRes.crackTouchButton, IdRes.sensorButton, IdRes.fireButton, IdRes.electricButton, IdRes.settingsButton};
        ToolsMainActivity menu = menu();
        for (int button : buttons) {
            // isShown also requires every parent to be visible, so each button must really be on
            // screen.
            assertTrue(menu.findViewById(button).isShown());
        }
        assertEquals(TextActivity.class.getName(), click(menu, IdRes.textButton).getComponent().getClassName());
        assertEquals(SettActivity.class.getName(), click(menu, IdRes.settingsButton).getComponent().getClassName());
        // Back does not close the menu at once; it shows a confirmation dialog. The negative
        // button only dismisses it.
        menu.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());

        // A fresh menu is used because the previous one is already finishing.
        assertEquals(FireTActivity.class.getName(), click(menu(), IdRes.fireButton).getComponent().getClassName());
        ToolsMainActivity electric = menu();
        assertEquals(ElectricActivity.class.getName(), click(electric, IdRes.electricButton).getComponent().getClassName());
        // Opening the electric tool also finishes the menu.
        assertTrue(electric.isFinishing());
    }

    @Test
    public void storageToolsExplainFirstThenOpenWhenGrantedOrSendToSettingsWhenDenied() {
        // Registers a labelled storage permission group with the package manager before the menu
        // starts.
        PermissionGroupInfo storage = new PermissionGroupInfo();
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.R.string.untitled;
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(storage);
        ToolsMainActivity menu = menu();
        // Without the permission the click starts nothing and shows an explanation dialog.
        assertNull(click(menu, IdRes.phoneButton));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Declining in the permission library's dialog opens this app's details page in system
        // settings, along with a toast that names the write-storage permission.
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // Once both storage permissions are granted, the phone, history and SMS buttons open their
        // screens directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(PhoneActivity.class.getName(), click(menu, IdRes.phoneButton).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), click(menu, IdRes.historyButton).getComponent().getClassName());
        assertEquals(SMSActivity.class.getName(), click(menu, IdRes.smsButton).getComponent().getClassName());
    }

    @Test
    public void overlayToolsStartOnceDrawingOverAppsIsAllowed() {
        // With drawing over other apps disallowed, the crack tool shows a dialog instead of
        // starting.
        ShadowSettings.setCanDrawOverlays(false);
        ToolsMainActivity menu = menu();
        assertNull(click(menu, IdRes.crackTouchButton));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowSettings.setCanDrawOverlays(true);
        // After the setting is allowed, a fresh menu opens the crack tool directly.
        assertEquals(Crack_Touch_Activity.class.getName(), click(menu(), IdRes.crackTouchButton).getComponent().getClassName());
        ToolsMainActivity sensor = menu();
        // The sensor button starts SensorService instead of an activity and finishes the menu.
        click(sensor, IdRes.sensorButton);
        assertEquals(SensorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(sensor.isFinishing());
    }
}
