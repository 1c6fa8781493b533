package com.prideno.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.legacy.LegacyFormat;

public final class ColorUtil {

    private static final Pattern LEGACY_CODE = Pattern.compile("(?i)&([0-9a-fk-or])");

    private ColorUtil() {
    }

    /**
     * Turns "&" colour codes into the "§" codes that chat shows.
     */
    public static String colorize(String text) {
        return LEGACY_CODE.matcher(text).replaceAll(match -> "§" + match.group(1).toLowerCase());
    }

    /**
     * Reads text with "&" colour codes and MiniMessage tags, such as "&aLobby" or "<gray>Lobby", into
     * a component. Each "&" code becomes the MiniMessage tag of the same format.
     */
    public static Component colorizeComponent(String text) {
        Matcher matcher = LEGACY_CODE.matcher(text);
        StringBuilder miniMessage = new StringBuilder();
        while (matcher.find()) {
            LegacyFormat format = LegacyComponentSerializer.parseChar(matcher.group(1).charAt(0));
            String tag = format.color() != null ? NamedTextColor.NAMES.key(NamedTextColor.nearestTo(format.color()))
                    : format.decoration() != null ? TextDecoration.NAMES.key(format.decoration()) : "reset";
            matcher.appendReplacement(miniMessage, "<" + tag + ">");
        }
        matcher.appendTail(miniMessage);
        return MiniMessage.miniMessage().deserialize(miniMessage.toString());
    }
}
