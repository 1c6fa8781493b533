/*
 * Shows a Paper dialog that lets a player pick a server. It reads the title, column count,
 * description lines and button definitions from the server-menu.dialog config section each time it
 * is opened. Every button's click callback closes the dialog and writes a BungeeCord Connect
 * message on the channel registered in the plugin's onEnable. If no item yields a usable button,
 * the player gets a chat message instead of a dialog.
 */
package com.prideno.gui;

import com.prideno.PrideNo;
import com.prideno.util.ColorUtil;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.event.ClickCallback;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class ServerMenuDialog {

    private final PrideNo plugin;

    public ServerMenuDialog(PrideNo plugin) {
        this.plugin = plugin;
    }

    public void show(Player player) {
        String title = plugin.getConfig().getString("server-menu.dialog.title", "<gray>Server Selector");
        // Clamps columns to 1..8: 0 becomes 1, 12 becomes 8, and a missing value gives 2.
        int columns = Math.max(1, Math.min(8, plugin.getConfig().getInt("server-menu.dialog.columns", 2)));

        // Collect description lines (description, description2, description3, ...)
        List<DialogBody> descriptions = new ArrayList<>();
        // Checks the keys description, description2 up to description15 in numeric order; missing
        // keys are skipped, so setting only description and description3 gives two body lines.
        for (int i = 1; i <= 15; i++) {
            String key = (i == 1) ? "description" : "description" + i;
            String line = plugin.getConfig().getString("server-menu.dialog." + key);
            if (line != null) {
                descriptions.add(DialogBody.plainMessage(ColorUtil.colorizeComponent(line)));
            }
        }

        // Fall back to a single "body" entry when no description lines are set
        if (descriptions.isEmpty()) {
            // The single body entry is used only when none of the numbered description keys is
            // set.
            String body = plugin.getConfig().getString("server-menu.dialog.body");
            if (body != null) {
                descriptions.add(DialogBody.plainMessage(ColorUtil.colorizeComponent(body)));
            }
        }

        // Build buttons
        List<ActionButton> buttons = new ArrayList<>();
        ConfigurationSection itemsSection = plugin.getConfig().getConfigurationSection("server-menu.dialog.items");
        if (itemsSection != null) {
            // Only direct child sections are read, in the order the config section returns them.
            for (String key : itemsSection.getKeys(false)) {
                ConfigurationSection s = itemsSection.getConfigurationSection(key);
                if (s == null) continue;

                // Items with a missing or blank server are skipped; trimming makes a value of only
                // spaces count as blank.
                String server = s.getString("server", "").trim();
                if (server.isEmpty()) continue;

                // Label falls back to name, then to the section key itself.
                String label = s.getString("label", s.getString("name", key));
                String tooltip = s.getString("tooltip", "");

                // An empty tooltip is passed as null so the button shows no tooltip.
                buttons.add(ActionButton.builder(ColorUtil.colorizeComponent(label))
                        .tooltip(tooltip.isEmpty() ? null : ColorUtil.colorizeComponent(tooltip))
                        .action(DialogAction.customClick(
                                (response, audience) -> {
                                    // The callback gets whoever clicked; only a Player is closed
                                    // out and connected, and uses(1) lets each built callback fire
                                    // once, with a fresh one built every time show runs.
                                    if (audience instanceof Player p) {
                                        p.closeDialog();
                                        connectToServer(p, server);
                                    }
                                },
                                ClickCallback.Options.builder().uses(1).build()))
                        .build());
            }
        }

        // Without buttons the dialog would have no actions, so the player is told instead.
        if (buttons.isEmpty()) {
            player.sendMessage(ColorUtil.colorize("&cNo servers are configured."));
            return;
        }

        // Rebuilt on every show, so config edits apply the next time it opens; it does not pause
        // the game, closes after an action and can be dismissed with Escape.
        player.showDialog(Dialog.create(builder -> builder.empty()
                .base(DialogBase.builder(ColorUtil.colorizeComponent(title))
                        .pause(false)
                        .afterAction(DialogBase.DialogAfterAction.CLOSE)
                        .canCloseWithEscape(true)
                        .body(descriptions)
                        .build())
                .type(DialogType.multiAction(buttons)
                        .columns(columns)
                        .build())));
    }

    /**
     * Encodes the BungeeCord Connect request as two UTF strings, the subchannel name then the
     * target server, and sends it through the player's connection.
     */
    private void connectToServer(Player player, String server) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(baos);
            out.writeUTF("Connect");
            out.writeUTF(server);
            player.sendPluginMessage(plugin, "BungeeCord", baos.toByteArray());
        } catch (IOException e) {
            player.sendMessage(ColorUtil.colorize("&cFailed to connect to server."));
        }
    }
}
