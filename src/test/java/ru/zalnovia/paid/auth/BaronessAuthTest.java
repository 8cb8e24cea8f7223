/*
 * Runs the plugin end to end through ConsoleHost in a fresh temporary data folder for each test.
 * Each test drives it with console lines (join, quit, op, cmd, click, wait) and checks the printed
 * text and the API state. start builds a new host before each test and stop shuts it down
 * afterwards, so the data manager is fetched again every time. run clears the shared output before
 * feeding its lines, so it returns only what those lines printed. config edits config.yml on disk
 * and reloads the plugin.
 */
package ru.zalnovia.paid.auth;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import host.ConsoleHost;
import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.zalnovia.paid.auth.api.AuthDataManagerAPI;
import ru.zalnovia.paid.auth.api.AuthHashManagerAPI;
import ru.zalnovia.paid.auth.api.BaronessAuthAPI;
import ru.zalnovia.paid.auth.api.gui.AuthIconBuilder;
import ru.zalnovia.paid.auth.api.pojo.PlayerProfile;
import ru.zalnovia.paid.auth.api.pojo.TwinksCount;
import ru.zalnovia.paid.auth.api.subcommands.AuthSubcommandBuilder;
import ru.zalnovia.paid.auth.api.subcommands.AuthSubcommandExecutor;
import ru.zalnovia.paid.auth.lib.acf.core.BaseCommand;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.CommandAlias;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Default;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Flags;
import ru.zalnovia.paid.auth.lib.acf.core.annotation.Subcommand;

/**
 * The plug-in started through the console host in a temporary data folder.
 */
class BaronessAuthTest {
    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Records executor calls, save callbacks and icon clicks, in the order they happen.
     */
    final List<String> calls = new ArrayList<>();
    ConsoleHost host;
    AuthDataManagerAPI data;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        host = new ConsoleHost(folder, new PrintStream(out, true));
        // Read only after the host constructor has run onEnable.
        data = BaronessAuthAPI.getDataManager();
    }

    @AfterEach
    void stop() {
        host.stop();
    }

    String run(String... lines) {
        out.reset();
        Arrays.stream(lines).forEach(host::line);
        return out.toString();
    }

    void config(String from, String to) throws IOException {
        File config = new File(folder, "config.yml");
        // Plain text replacement: if the from text is absent, nothing changes, but the reload
        // still happens.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
        BaronessAuthAPI.reload();
    }

    static PlayerProfile profile(String name, String firstIP, String lastIP) {
        // Builds a profile from the name, its lower-case form, the two IPs, a fixed "hash"
        // password and a random UUID.
        return new PlayerProfile(name, name.toLowerCase(), "hash", firstIP, lastIP, 1, 1, 0, 0, UUID.randomUUID(), false);
    }

    @Test
    void profilesAreFoundInAnyCaseAndUpdated() {
        assertTrue(new File(folder, "config.yml").exists() && new File(folder, "database.db").exists());
        PlayerProfile steve = profile("Steve", "1.1.1.1", "1.1.1.1");
        assertTrue(data.saveProfileSynchronously(steve));
        // Lookups use other letter cases than the saved "Steve", which shows that names match
        // regardless of case.
        data.setLastIP("STEVE", "2.2.2.2");
        data.setPassword("STEVE", "hash2");
        PlayerProfile found = data.getProfile("sTeVe");
        assertEquals(List.of("Steve", "2.2.2.2", "hash2"), List.of(found.getRealName(), found.getLastIP(), found.getPassword()));
        assertEquals(1, data.getTotalRegistrationsCount());
        // True both for the matching UUID and for a name that has no profile at all; false only
        // for a foreign UUID on an existing name.
        assertTrue(data.isUUIDValid(steve.getUuid(), "steve") && data.isUUIDValid(UUID.randomUUID(), "nobody"));
        assertFalse(data.isUUIDValid(UUID.randomUUID(), "steve"));
        data.deleteProfile("STEVE");
        assertNull(data.getProfile("Steve"));
    }

    @Test
    void twinksAreCountedByFirstOrLastIP() {
        data.saveProfileSynchronously(profile("A", "1.1.1.1", "1.1.1.1"));
        data.saveProfileSynchronously(profile("B", "1.1.1.1", "9.9.9.9"));
        data.saveProfileSynchronously(profile("C", "9.9.9.9", "1.1.1.1"));
        assertEquals(List.of("A", "B"), data.getTwinksByFirstIP("1.1.1.1"));
        assertEquals(List.of("A", "C"), data.getTwinksByLastIP("1.1.1.1"));
        assertEquals(new TwinksCount(true, 1), data.getTwinkCount("a", "1.1.1.1", List.of("c")));
        assertEquals(new TwinksCount(false, 3), data.getTwinkCount("E", "1.1.1.1", List.of()));
    }

    @Test
    void saveRunsTheCallbackAfterwardsAndBackupCopies() {
        data.saveProfile(profile("A", "1.1.1.1", "1.1.1.1"));
        data.saveProfile(profile("B", "1.1.1.1", "1.1.1.1"), () -> calls.add(data.getRealName("b")));
        // Sleeps no time, but passing a line through the host makes it settle its scheduler, and
        // the asserts expect the queued save and its callback to have run.
        run("wait 0");
        // The callback looked the name up as "b" and got back the stored real name "B".
        assertEquals(List.of("B"), calls);
        assertTrue(data.isRegistered("A"));
        data.backup();
        assertEquals(1, new File(folder, "backups").listFiles().length);
    }

    @Test
    void hashesCheckAfterAlgorithmChanges() throws IOException {
        AuthHashManagerAPI hash = BaronessAuthAPI.getHashManager();
        String old = hash.hashString("pw");
        // Hashing the same password twice gives different strings, yet the old hash still matches
        // "pw".
        assertNotEquals(old, hash.hashString("pw"));
        assertTrue(hash.isSame(old, "pw"));
        // Checks are case-sensitive, and the plain text "pw" is not accepted as a stored hash.
        assertFalse(hash.isSame(old, "PW") || hash.isSame("pw", "pw"));
        // With the unknown algorithm NOPE, new hashes still start with SHA-256$.
        config("SHA-256", "NOPE");
        assertTrue(hash.hashString("pw").startsWith("SHA-256$"));
        config("NOPE", "SHA-512");
        // After switching to SHA-512, a hash made with SHA-256 still verifies.
        assertTrue(hash.hashString("pw").startsWith("SHA-512$") && hash.isSame(old, "pw"));
    }

    @Test
    void namespacedKeyArgumentsResolve() {
        BaronessAuthAPI.getPaperCommandManager().registerCommand(new KeyCommand());
        // "a:b:c" keeps namespace a and key b:c, a bare "b" gets the minecraft namespace, and the
        // ns subcommand supplies namespace ns.
        assertEquals(String.format("[console] a:b:c%n[console] minecraft:b%n[console] ns:b%n"),
                run("cmd console key a:b:c", "cmd console key b", "cmd console key ns b"));
    }

    @CommandAlias("key")
    public static class KeyCommand extends BaseCommand {
        @Default
        public void key(CommandSender sender, NamespacedKey key) {
            sender.sendMessage(key.toString());
        }

        @Subcommand("ns")
        public void namespaced(CommandSender sender, @Flags("namespace=ns") NamespacedKey key) {
            sender.sendMessage(key.toString());
        }
    }

    @Test
    void registerNeedsTwoSamePasswords() {
        assertTrue(run("join Steve").contains("[Steve] Register with /register"));
        assertTrue(run("cmd Steve register a1 a2").contains("The passwords are not the same."));
        // The reg alias with a single password prints the usage line.
        assertTrue(run("cmd Steve reg pw").contains("Usage: /reg <password> <repeat>"));
        // A login before registering prints nothing for Steve, and the console is refused the
        // register command.
        assertEquals(String.format("[console] Only players can use this command.%n"),
                run("cmd Steve login pw", "cmd console register a a"));
        assertFalse(data.isRegistered("Steve"));
        assertTrue(run("cmd Steve register pw pw").contains("You have registered."));
        // Once registered and logged in, both commands print nothing.
        assertEquals("", run("cmd Steve register x x", "cmd Steve login x"));
        PlayerProfile steve = data.getProfile("Steve");
        assertTrue(steve.isLogged() && BaronessAuthAPI.getHashManager().isSame(steve.getPassword(), "pw"));
        assertFalse(BaronessAuthAPI.getQueryManager().hasQueries());
        // Registrations are summed over the whole stats array, and only one is expected.
        assertEquals(1, Arrays.stream(BaronessAuthAPI.getStatsManager().getRegistrations()).sum());
    }

    @Test
    void sessionOrLoginLetsIn() throws IOException {
        run("join Steve", "cmd Steve register pw pw", "quit Steve");
        assertFalse(data.getProfile("Steve").isLogged());
        // Rejoining from the same IP continues the session without asking for a login.
        assertTrue(run("join Steve").contains("your session is still open"));
        assertFalse(BaronessAuthAPI.getQueryManager().hasQueries());
        assertTrue(run("quit Steve", "join Steve 127.0.0.2").contains("[Steve] Log in with /login"));
        assertTrue(run("cmd Steve login bad").contains("Wrong password."));
        assertTrue(run("cmd Steve l pw").contains("You have logged in."));
        assertTrue(data.getProfile("Steve").isLogged() && data.getProfile("Steve").getLastIP().equals("127.0.0.2"));
        assertEquals(1, Arrays.stream(BaronessAuthAPI.getStatsManager().getLogins()).sum());
        // Split around "Steve", a length of 2 means one entry in the failed log, and a length of 3
        // means two entries in the authorization log.
        assertEquals(2, Files.readString(folder.toPath().resolve("logs/AUTHORIZATION_FAILED.log")).split("Steve").length);
        assertEquals(3, Files.readString(folder.toPath().resolve("logs/AUTHORIZATION.log")).split("Steve").length);
    }

    @Test
    void tooManyFailedLoginsKick() {
        run("join Steve", "cmd Steve register pw pw", "quit Steve", "join Steve 127.0.0.2");
        // After five wrong passwords, even the right one gets a kick.
        for (int i = 0; i < 5; i++) {
            run("cmd Steve login bad");
        }
        assertTrue(run("cmd Steve login pw").contains("[Steve] kicked: Too many failed logins"));
    }

    @Test
    void quitDropsTheQueryAndTimeoutKicks() throws IOException {
        run("join Steve", "quit Steve");
        assertFalse(BaronessAuthAPI.getQueryManager().hasQueries());
        // The text must match config.yml exactly; a one-second timeout lets a 1.5-second wait
        // trigger the kick.
        config("timeout-seconds: 60", "timeout-seconds: 1");
        assertTrue(run("join Alex", "wait 1.5").contains("[Alex] kicked: You took too long"));
    }

    /**
     * Logs the name and the arguments, then returns the given result.
     */
    AuthSubcommandExecutor executor(String name, boolean result) {
        return new AuthSubcommandExecutor() {
            @Override
            public boolean execute(CommandSender sender, String[] args) {
                calls.add(name + " " + String.join(" ", args));
                return result;
            }
        };
    }

    @Test
    void adminHelpShowsAndRunsAddedSubcommandsUntilReload() {
        BaronessAuthAPI.getSubcommandManager().addSubcommand(
                new AuthSubcommandBuilder("shown", executor("shown", true)).setDescription("seen").build());
        BaronessAuthAPI.getSubcommandManager().addSubcommand(
                new AuthSubcommandBuilder("hidden", executor("hidden", false)).setShow(false).setAutoRemove(true).build());
        String help = run("cmd console bauth");
        assertEquals(String.format("[console] BaronessAuth admin commands:%n[console] /bauth menu - open the admin menu%n"
                + "[console] /bauth shown - seen%n"), help);
        // An unknown subcommand prints the same help.
        assertEquals(help, run("cmd console bauth nothing"));
        // A subcommand that returns true prints nothing.
        assertEquals("", run("cmd console bauth shown a b"));
        // The hidden one still runs through the baronessauth alias, but because it returns false
        // the help is printed.
        assertEquals(help, run("cmd console baronessauth hidden c"));
        BaronessAuthAPI.reload();
        // After the reload the auto-removed "hidden" is gone, so "hidden d" is not recorded while
        // "shown e" is.
        run("cmd console bauth hidden d", "cmd console bauth shown e");
        assertEquals(List.of("shown a b", "hidden c", "shown e"), calls);
        BaronessAuthAPI.getSubcommandManager().removeSubcommand("shown");
        run("join Steve");
        // A player who is not op is denied; after op, help lists the menu command.
        assertTrue(run("cmd Steve bauth").contains("[Steve] You don't have permission"));
        assertTrue(run("op Steve", "cmd Steve bauth help").contains("[Steve] /bauth menu"));
    }

    @Test
    void menuShowsIconsAndClicksRunThem() {
        AuthIconBuilder.AuthIcon icon = new AuthIconBuilder(player -> calls.add(player.getName())).build();
        BaronessAuthAPI.getIconsManager().addIcon(icon);
        run("join Steve", "op Steve", "cmd Steve bauth menu");
        Player steve = host.player("Steve");
        // The added icon appears in slot 0 of the opened menu.
        assertSame(icon.getIcon(), steve.getOpenInventory().getItem(0));
        // The click on empty slot 1 runs nothing; the click on slot 0 runs the icon once.
        run("click Steve 1", "click Steve 0");
        assertEquals(List.of("Steve"), calls);
        InventoryClickEvent click = new InventoryClickEvent(steve, steve.getOpenInventory(), 0);
        Bukkit.getPluginManager().callEvent(click);
        // Clicks in the menu are cancelled, so items can't be taken out.
        assertTrue(click.isCancelled());
        BaronessAuthAPI.getIconsManager().removeIcon(icon);
    }
}
