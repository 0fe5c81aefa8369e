/*
 * Wraps PermissionX's ForwardScope so that app code can show the forward-to-settings dialog
 * through one method; show() passes its four arguments straight through.
 */
package scope;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/** Sends the user to the settings for permissions that can no longer be asked for. */
public final class DetailScope {
    private final ForwardScope scope;

    public DetailScope(ForwardScope scope) {
        this.scope = scope;
    }

    public void show(List<String> permissions, String message, String positiveText, String negativeText) {
        scope.showForwardToSettingsDialog(permissions, message, positiveText, negativeText);
    }
}
