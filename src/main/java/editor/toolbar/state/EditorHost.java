package editor.toolbar.state;

import app.toolitem.ContentTrackingAction;

import app.ui.graphics.Editor;

import app.screens.toolbox.HomeTool;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Callback surface for pushing editor state; each setter takes one piece of it.
 */
public interface EditorHost {
    void setEditor(Editor editor);
    void setText(String text);
    void setZendaRix(HomeTool.ZendaRix home);
    void setItems(List<String> list);
    void setTrackingAction(ContentTrackingAction tags);
    void setValue(String value);
    void clear();

    /** Reloads the shared best selfie (after one was deleted): it starts again empty. */
    default void refresh() {
        clear();
    }
    /**
     * The left, right and bottom pane getters all return h0_2.
     */
    StateFlow getLeftPane();
    StateFlow getRightPane();
    StateFlow getBottomPane();
}
