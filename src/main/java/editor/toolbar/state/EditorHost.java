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
     * The left, right and bottom pane getters all return a StateFlow.
     */
    StateFlow<Editor> getLeftPane();
    StateFlow<HomeTool.ZendaRix> getRightPane();
    StateFlow<ContentTrackingAction> getBottomPane();

    /** The names the best-selfie view models call: the role, strengths and photo of the selfie being made, ... */
    default void setRole(String role) {
        setText(role);
    }

    default void setSelectedStrengths(List<String> strengths) {
        setItems(strengths);
    }

    default void setImageUri(String uri) {
        setValue(uri);
    }

    /** ... the whole selfie, ... */
    default void setItem(HomeTool.ZendaRix item) {
        setZendaRix(item);
    }

    default void update(HomeTool.ZendaRix item) {
        setZendaRix(item);
    }

    /** ... whether it is made or edited, and the step the flow shows. */
    default void setMode(ContentTrackingAction mode) {
        setTrackingAction(mode);
    }

    default void setStep(Editor step) {
        setEditor(step);
    }
}
