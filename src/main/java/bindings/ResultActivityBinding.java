/*
 * Holds the activity_result views, looked up once from the root view when it is built.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.examples.coloringbookadminpanel.R;

/** Binding of the layout activity_result, as data binding would generate it: its views by id. */
public class ResultActivityBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageButton actionButton;
    public final Button copyButton;
    public final Button shareButton;
    public final Button deleteButton;
    public final Button toggleButton;

    /**
     * Each field is whatever findViewById returns for its id, which is null if the layout lacks
     * that id.
     */
    public ResultActivityBinding(View root) {
        // The root is handed to ViewDataBinding before the child views are looked up.
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        actionButton = root.findViewById(R.id.action_button);
        copyButton = root.findViewById(R.id.copy_button);
        shareButton = root.findViewById(R.id.share_button);
        deleteButton = root.findViewById(R.id.delete_button);
        toggleButton = root.findViewById(R.id.toggle_button);
    }
}
