// Stand-in for the Minecraft server: the console, which prints and keeps what it is sent.
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

public class StubConsoleSender implements ConsoleCommandSender {

    private final StubServer server;
    private final List<String> messages = new ArrayList<>();

    StubConsoleSender(StubServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print("[console] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        // Always true here, whereas a real console, although an operator, is refused a permission
        // whose declared default is not-op.
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
