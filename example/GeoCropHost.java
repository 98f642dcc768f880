// Example host, standing in for Forge: loads MelriliaGeoCrop as Forge does and fires its events from typed lines.
import com.melrilia.geocrop.MelriliaGeoCrop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import sereneseasons.api.season.Season;
import sereneseasons.api.season.SeasonHelper;

/**
 * Reads one command per line from standard input and prints one answer for each; season and tag
 * change static state in the season helper and the block registry, which later grow and bonemeal
 * commands then see.
 */
public class GeoCropHost {

    /**
     * Printed for an unknown command, a wrong word count or a season name that is not an enum
     * constant.
     */
    private static final String USAGE = "commands: season SPRING|SUMMER|AUTUMN|WINTER | tag <tag id> <block id>..."
        + " | grow <block id> <biome id> | bonemeal <block id> <biome id>";

    /** The arguments are the ids of the other mods loaded beside this one. */
    public static void main(String[] args) throws IOException {
        // The mod list is replaced before the mod is built, because the block registry gives null
        // for any namespace other than minecraft and the loaded mods; setup is posted last, once
        // the mod exists.
        List<String> mods = new ArrayList<>(List.of(args));
        mods.add(MelriliaGeoCrop.MOD_ID);
        ModList.get().setLoaded(mods);
        new MelriliaGeoCrop();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Trimming first keeps leading blanks from making an empty first word; a blank line
            // still splits to one empty word and prints nothing.
            String[] words = line.trim().split("\\s+");
            if (!words[0].isEmpty()) System.out.println(answer(words));
        }
    }

    private static String answer(String[] words) {
        if (words[0].equals("season") && words.length == 2) {
            try {
                // valueOf matches the enum name exactly, so "summer" throws and the usage text
                // comes back; no command sets the season back to none.
                SeasonHelper.setSeason(Season.valueOf(words[1]));
                return "season " + words[1];
            } catch (IllegalArgumentException e) {
                return USAGE;
            }
        }
        if (words[0].equals("tag") && words.length >= 3) {
            TagKey<Block> tag = BlockTags.create(new ResourceLocation(words[1]));
            // Bindings only add: a second tag command keeps the blocks bound before, and a
            // repeated id is held once.
            for (int i = 2; i < words.length; i++) ForgeRegistries.BLOCKS.bind(tag, new ResourceLocation(words[i]));
            // The reload event lets handlers on the game bus see the new bindings before the next
            // grow or bonemeal.
            MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(new RegistryAccess(Map.of(Registry.f_122901_, ForgeRegistries.BLOCKS))));
            // The count skips ids of namespaces that are not loaded, so "tag
            // sereneseasons:summer_crops minecraft:wheat othermod:corn" with no other mod answers
            // 1.
            return words[1] + " holds " + ForgeRegistries.BLOCKS.m_206058_(tag).size() + " blocks";
        }
        if (!(words[0].equals("grow") || words[0].equals("bonemeal")) || words.length != 3) return USAGE;

        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(words[1]));
        if (block == null) return "no block " + words[1];
        // A fresh level for each command, so the tick count printed covers only this command's
        // events.
        ServerLevel level = new ServerLevel(new ResourceLocation(words[2]));
        BlockPos pos = new BlockPos(0, 64, 0);
        if (words[0].equals("bonemeal")) {
            BonemealEvent event = new BonemealEvent(level, pos, block.m_49966_());
            MinecraftForge.EVENT_BUS.post(event);
            return event.isCanceled() ? "cancelled" : "allowed";
        }
        BlockEvent.CropGrowEvent.Pre pre = new BlockEvent.CropGrowEvent.Pre(level, pos, block.m_49966_());
        MinecraftForge.EVENT_BUS.post(pre);
        // Post stands for the crop having grown, so it is skipped only after DENY; DEFAULT is
        // counted as grown here.
        if (pre.getResult() != Event.Result.DENY) {
            MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(level, pos, block.m_49966_()));
        }
        return pre.getResult() + ", " + level.scheduledTicks.size() + " extra growth ticks";
    }
}
