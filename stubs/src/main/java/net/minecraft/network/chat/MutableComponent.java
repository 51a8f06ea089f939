// Stand-in for Minecraft's changeable chat text.
package net.minecraft.network.chat;

import net.minecraft.*;

public class MutableComponent extends Component {
    MutableComponent(String text, boolean literal, Object[] args) { super(text, literal, args); }
    /**
     * Formats are ignored here, so the text carries no style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
}
