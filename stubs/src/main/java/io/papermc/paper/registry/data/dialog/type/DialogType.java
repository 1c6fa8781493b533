// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// An interface in Paper, whose multiAction gives a MultiActionType builder; here one record.
package io.papermc.paper.registry.data.dialog.type;

import io.papermc.paper.registry.data.dialog.ActionButton;

import java.util.List;

public record DialogType(List<? extends ActionButton> actions, int columns) {

    public static Builder multiAction(List<? extends ActionButton> actions) {
        return new Builder(actions);
    }

    public static final class Builder {

        private final List<? extends ActionButton> actions;
        private int columns = 2;

        private Builder(List<? extends ActionButton> actions) {
            this.actions = actions;
        }

        public Builder columns(int columns) {
            this.columns = columns;
            return this;
        }

        public DialogType build() {
            return new DialogType(actions, columns);
        }
    }
}
