// Stand-in for the Paper API type of this name (no registry here serves Paper): only what PrideNo calls.
// In Paper, plainMessage gives a PlainMessageDialogBody; here the body is that plain message.
package io.papermc.paper.registry.data.dialog.body;

import net.kyori.adventure.text.Component;

public record DialogBody(Component contents) {

    public static DialogBody plainMessage(Component contents) {
        return new DialogBody(contents);
    }
}
