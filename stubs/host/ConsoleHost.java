// Stand-in for a Bukkit/Paper server: loads the plug-in, reads console lines.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {
    private final PrintStream out;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private final JavaPlugin plugin;

    public ConsoleHost(File dataFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(scheduler, new PluginManager(), new CommandMap());
        Map<String, String> description = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(description.get("name"), dataFolder);
        scheduler.runNow(plugin::onEnable);
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost(new File("plugins/BaronessAuth"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                host.line(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        host.stop();
    }

    public void line(String line) {
        String[] words = line.trim().split(" +", 3);
        // Unlike a real server console, which treats a line as a command, each line here starts
        // with a host verb, and the rest is split into at most two more words, so the cmd text
        // keeps its spaces.
        switch (words[0]) {
            case "join" -> scheduler.runNow(() -> {
                // Without a third word the player joins from 127.0.0.1.
                Player player = new Player(words[1], words.length > 2 ? words[2] : "127.0.0.1", out);
                players.put(words[1], player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            });
            case "quit" -> scheduler.runNow(() -> player(words[1]).quit());
            case "op" -> player(words[1]).setOp(true);
            case "cmd" -> scheduler.runNow(() -> Bukkit.dispatchCommand(
                    words[1].equals("console") ? console : player(words[1]), words[2]));
            case "click" -> scheduler.runNow(() -> Bukkit.getPluginManager().callEvent(new InventoryClickEvent(
                    player(words[1]), player(words[1]).getOpenInventory(), Integer.parseInt(words[2]))));
            case "wait" -> {
                try {
                    Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            default -> out.println("Unknown line: " + line);
        }
        scheduler.settle();
    }

    public Player player(String name) {
        return Objects.requireNonNull(players.get(name), name + " has not joined");
    }

    public void stop() {
        scheduler.runNow(plugin::onDisable);
        scheduler.shutdown();
    }
}
