/*
 * Serves as a launcher screen whose buttons open the app's tool screens, start a sensor service or
 * open settings. onCreate inflates the layout and attaches one click listener per button. Four
 * listeners first run a permission request through PermissionRequest, each with its own copy of
 * the rationale, settings-forward and result helpers, and open their target only when the result
 * flag is true. Phone, history and SMS ask for the two external storage permissions, while crack
 * touch and sensor ask for the overlay permission. Back is intercepted so leaving the app always
 * needs confirmation.
 */
package com.examples.coloringbookadminpanel.activity;

import permission.PermissionRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import fendavik.Crack_Touch_Activity;
import fendavik.ElectricActivity;
import fendavik.FireTActivity;
import fendavik.SensorService;

import com.examples.coloringbookadminpanel.setting.SettActivity;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import java.util.List;

public class ToolsMainActivity extends AppCompatActivity 
{
    /**
     * Builds the confirm dialog from string resources. The positive button calls finishAffinity,
     * which ends this activity and those below it in the task that share its affinity. The
     * negative button has a null listener, so it only dismisses the dialog and the screen stays as
     * it was.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this).setTitle(getResources().getString(StringRes.exitTitle)).setMessage(getString(StringRes.exitMessage)).setPositiveButton(StringRes.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();
            }
        }).setNegativeButton(StringRes.no, null).show();

    }
    /**
     * Results for request code 1234 from the settings pages arrive here and only reach
     * super. Nothing re-checks the grant, so the user has to tap the tool button again after
     * returning.
     */
    @Override
    protected  void onActivityResult(int requestCode,int resultCode,Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);
    }
    /**
     * Replaces the default Back behaviour. super is never called, so Back cannot close this screen
     * directly and always goes through showExitDialog.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onBackPressed() {

            showExitDialog();

        }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Each call assumes the layout
        // holds that id; a missing id returns null and the setOnClickListener call on it throws.
        setContentView(LayoutIds.toolsMain);
        // The text tool needs no permission, so its click opens TextActivity directly and this
        // screen stays on the back stack.
        findViewById(IdRes.textButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getApplicationContext(), TextActivity.class);
                startActivity(myIntent);
            }
        });

        findViewById(IdRes.phoneButton).setOnClickListener(new View.OnClickListener() {
            // Called by the request chain when a reason should be shown. It hands the scope the
            // permission list, a message and the confirm and cancel labels, and leaves showing and
            // answering the dialog to that scope.
            private void showRationale(scope.ItemScope rationale, List<String> permissions) {
                rationale.show(permissions, "需要您同意以下权限才能正常使用", "好的", "取消");
            }

            // Called when the chain forwards to settings. It passes the same kind of arguments to
            // the denied scope, with a message about granting the permissions manually.
            private void showDenied(scope.DetailScope denied, List<String> permissions) {
                denied.show(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
            }

            // Receives the final outcome. Only isGranted picks the branch; grantedPermissions is
            // unused, and deniedList is only shown in the toast.
            private void handleResult(boolean isGranted, List<String> grantedPermissions, List<String> deniedList) {
                if (isGranted) {
                    Intent myIntent = new Intent(getApplicationContext(), PhoneActivity.class);
                    startActivity(myIntent);
                } else {
                    // On any denial, the app's settings page, where storage can be granted, opens
                    // and the denied names are shown in a toast. The page's result returns to
                    // onActivityResult with code 1234.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1234);
                    Toast.makeText(getApplicationContext(), "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onClick(View view) {
                // A new request chain is built on every click, so each tap asks again from the
                // current grant state. The lambdas only forward to the helpers above.
                PermissionRequest.with(ToolsMainActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .explainReasonFirst()
                        .onExplainReason((rationale, permissions) -> showRationale(rationale, permissions))
                        .onForwardToSettings((denied, permissions) -> showDenied(denied, permissions))
                        .request((isGranted, grantedPermissions, deniedList) -> handleResult(isGranted, grantedPermissions, deniedList));
            }
        });

        // Same storage-permission flow as the phone button. On success it opens HistoryActivity,
        // and on denial it sends the user to the app details page with code 1234.
        findViewById(IdRes.historyButton).setOnClickListener(new View.OnClickListener() {
            private void showRationale(scope.ItemScope rationale, List<String> permissions) {
                rationale.show(permissions, "需要您同意以下权限才能正常使用", "好的", "取消");
            }

            private void showDenied(scope.DetailScope denied, List<String> permissions) {
                denied.show(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
            }

            private void handleResult(boolean isGranted, List<String> grantedPermissions, List<String> deniedList) {
                if (isGranted) {
                    Intent myIntent = new Intent(getApplicationContext(), HistoryActivity.class);
                    startActivity(myIntent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1234);
                    Toast.makeText(getApplicationContext(), "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onClick(View view) {
                PermissionRequest.with(ToolsMainActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .explainReasonFirst()
                        .onExplainReason((rationale, permissions) -> showRationale(rationale, permissions))
                        .onForwardToSettings((denied, permissions) -> showDenied(denied, permissions))
                        .request((isGranted, grantedPermissions, deniedList) -> handleResult(isGranted, grantedPermissions, deniedList));
            }
        });

        // Same storage-permission flow again, with SMSActivity as the target on success.
        findViewById(IdRes.smsButton).setOnClickListener(new View.OnClickListener() {
            private void showRationale(scope.ItemScope rationale, List<String> permissions) {
                rationale.show(permissions, "需要您同意以下权限才能正常使用", "好的", "取消");
            }

            private void showDenied(scope.DetailScope denied, List<String> permissions) {
                denied.show(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
            }

            private void handleResult(boolean isGranted, List<String> grantedPermissions, List<String> deniedList) {
                if (isGranted) {
                    Intent myIntent = new Intent(getApplicationContext(), SMSActivity.class);
                    startActivity(myIntent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1234);
                    Toast.makeText(getApplicationContext(), "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onClick(View view) {
                PermissionRequest.with(ToolsMainActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .explainReasonFirst()
                        .onExplainReason((rationale, permissions) -> showRationale(rationale, permissions))
                        .onForwardToSettings((denied, permissions) -> showDenied(denied, permissions))
                        .request((isGranted, grantedPermissions, deniedList) -> handleResult(isGranted, grantedPermissions, deniedList));
            }
        });

        // Asks only for SYSTEM_ALERT_WINDOW, through the same rationale and settings helpers as
        // the storage buttons.
        findViewById(IdRes.crackTouchButton).setOnClickListener(new View.OnClickListener() {
            private void showRationale(scope.ItemScope rationale, List<String> permissions) {
                rationale.show(permissions, "需要您同意以下权限才能正常使用", "好的", "取消");
            }

            private void showDenied(scope.DetailScope denied, List<String> permissions) {
                denied.show(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
            }

            private void handleResult(boolean isGranted, List<String> grantedPermissions, List<String> deniedList) {
                if (isGranted) {
                    // finishAffinity runs right after the start, so this screen and the activities
                    // below it with the same affinity close. Back from the crack screen then does
                    // not return here.
                    startActivity(new Intent(getApplicationContext(), Crack_Touch_Activity.class));
                    finishAffinity();
                } else {
                    // Unlike the storage buttons, a denial opens the overlay permission page for
                    // this package, because SYSTEM_ALERT_WINDOW is granted there rather than on
                    // the app details page.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1234);
                    Toast.makeText(getApplicationContext(), "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
                }
            }

            @TargetApi(16)
            @Override
            public void onClick(View view) {
                PermissionRequest.with(ToolsMainActivity.this)
                        .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .explainReasonFirst()
                        .onExplainReason((rationale, permissions) -> showRationale(rationale, permissions))
                        .onForwardToSettings((denied, permissions) -> showDenied(denied, permissions))
                        .request((isGranted, grantedPermissions, deniedList) -> handleResult(isGranted, grantedPermissions, deniedList));
            }
        });

        // Uses the same overlay permission flow as crack touch, but success starts a service
        // instead of an activity.
        findViewById(IdRes.sensorButton).setOnClickListener(new View.OnClickListener() {
            private void showRationale(scope.ItemScope rationale, List<String> permissions) {
                rationale.show(permissions, "需要您同意以下权限才能正常使用", "好的", "取消");
            }

            private void showDenied(scope.DetailScope denied, List<String> permissions) {
                denied.show(permissions, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
            }

            private void handleResult(boolean isGranted, List<String> grantedPermissions, List<String> deniedList) {
                if (isGranted) {
                    // A started service is not bound to this activity, so finish() can close only
                    // this screen while SensorService keeps its own lifecycle. Activities below
                    // this one in the task are left alone, unlike with finishAffinity.
                    startService(new Intent(getApplicationContext(), SensorService.class));
                    finish();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1234);
                    Toast.makeText(getApplicationContext(), "这些权限被拒绝: " + deniedList, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onClick(View view) {
                PermissionRequest.with(ToolsMainActivity.this)
                        .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .explainReasonFirst()
                        .onExplainReason((rationale, permissions) -> showRationale(rationale, permissions))
                        .onForwardToSettings((denied, permissions) -> showDenied(denied, permissions))
                        .request((isGranted, grantedPermissions, deniedList) -> handleResult(isGranted, grantedPermissions, deniedList));
            }
        });

        // Fire and electric open without any permission request. Each starts its activity and then
        // calls finishAffinity, so this menu is gone when the user leaves the tool.
        findViewById(IdRes.fireButton).setOnClickListener(new View.OnClickListener() {
            @TargetApi(16)
            @Override
            public void onClick(View v) {




                startActivity(new Intent(getApplicationContext(), FireTActivity.class));
                finishAffinity();

            }
        });
        // Identical to the fire button, with ElectricActivity as the target.
        findViewById(IdRes.electricButton).setOnClickListener(new View.OnClickListener() {
            @TargetApi(16)
            @Override
            public void onClick(View v) {



                startActivity(new Intent(getApplicationContext(), ElectricActivity.class));
                finishAffinity();

            }
        });


        findViewById(IdRes.settingsButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                // Uses the activity itself as the context and does not finish, so Back from
                // SettActivity returns to this menu.
                Intent myIntent = new Intent(ToolsMainActivity.this, SettActivity.class);
                startActivity(myIntent);
            }
        });

    }
}
