/*
 * Fluent wrapper over PermissionX. with() binds the activity and permissions() creates the
 * PermissionBuilder. The optional explanation and settings handlers wrap PermissionX's scopes in
 * ItemScope and DetailScope before calling the app's listeners, and request() starts the flow and
 * delivers the result. permissions() must be called first because every later step uses the
 * builder it sets; calling it again replaces the builder and drops the handlers set so far.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import app.callback.DetailListener;
import app.callback.ItemListener;
import app.callback.ResultListener;

import scope.DetailScope;
import scope.ItemScope;

/**
 * Asks for permissions through PermissionX: the explanation first when asked for, the way to the
 * settings for those that can no longer be asked for, then the result.
 */
public final class PermissionRequest {
    private final FragmentActivity activity;
    /**
     * Null until permissions() runs.
     */
    private PermissionBuilder builder;

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest permissions(String... permissions) {
        builder = PermissionX.init(activity).permissions(permissions);
        return this;
    }

    public PermissionRequest explainReasonFirst() {
        builder.explainReasonBeforeRequest();
        return this;
    }

    public PermissionRequest onExplainReason(ItemListener listener) {
        // The listener receives the denied permissions together with a scope whose show() displays
        // the explanation dialog.
        builder.onExplainRequestReason((scope, deniedList) -> listener.onItems(new ItemScope(scope), deniedList));
        return this;
    }

    public PermissionRequest onForwardToSettings(DetailListener listener) {
        builder.onForwardToSettings((scope, deniedList) -> listener.onDetails(new DetailScope(scope), deniedList));
        return this;
    }

    public void request(ResultListener listener) {
        // Passes the listener's onResult as PermissionX's request callback, so the result
        // arguments arrive unchanged.
        builder.request(listener::onResult);
    }
}
