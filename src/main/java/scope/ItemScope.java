/*
 * Wraps PermissionX's ExplainScope; show() hands the permissions, message and button texts
 * straight to its request-reason dialog.
 */
package scope;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/** Shows why the permissions are needed before they are asked for. */
public final class ItemScope {
    private final ExplainScope scope;

    public ItemScope(ExplainScope scope) {
        this.scope = scope;
    }

    public void show(List<String> permissions, String message, String positiveText, String negativeText) {
        scope.showRequestReasonDialog(permissions, message, positiveText, negativeText);
    }
}
