// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// An interface in Paper; here a record.
package io.papermc.paper.registry.data.dialog;

import io.papermc.paper.registry.data.dialog.body.DialogBody;

import java.util.List;

import net.kyori.adventure.text.Component;

/**
 * Unlike Paper's DialogBase, which also has an external title and a list of inputs, this record
 * holds only the title, pause, after-action, escape flag and body.
 */
public record DialogBase(Component title, boolean pause, DialogAfterAction afterAction, boolean canCloseWithEscape,
        List<? extends DialogBody> body) {

    public enum DialogAfterAction {
        CLOSE, NONE, WAIT_FOR_RESPONSE
    }

    public static Builder builder(Component title) {
        return new Builder(title);
    }

    public static final class Builder {

        private final Component title;
        private boolean pause = true;
        private DialogAfterAction afterAction = DialogAfterAction.CLOSE;
        private boolean canCloseWithEscape = true;
        private List<? extends DialogBody> body = List.of();

        private Builder(Component title) {
            this.title = title;
        }

        public Builder pause(boolean pause) {
            this.pause = pause;
            return this;
        }

        public Builder afterAction(DialogAfterAction afterAction) {
            this.afterAction = afterAction;
            return this;
        }

        public Builder canCloseWithEscape(boolean canCloseWithEscape) {
            this.canCloseWithEscape = canCloseWithEscape;
            return this;
        }

        public Builder body(List<? extends DialogBody> body) {
            this.body = body;
            return this;
        }

        public DialogBase build() {
            return new DialogBase(title, pause, afterAction, canCloseWithEscape, body);
        }
    }
}
