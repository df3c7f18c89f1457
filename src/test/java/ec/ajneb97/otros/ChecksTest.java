/*
 * Starts the plug-in with the crafts in CRAFTS on two revisions and checks what the start-up check
 * writes to the console. Each start gets its own folder, so each has its own config.yml.
 */
package ec.ajneb97.otros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ec.ajneb97.Servidor;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChecksTest {

    /**
     * The two %s fill the sword's requirements. The potion craft is the same in every run, and the
     * 1.13 run with known materials expects no message from it.
     */
    static final String CRAFTS = """
            potion:
              id: GOLD_INGOT
              requires:
              - "POTION_OF_HEALING;1"
            sword:
              id: DIAMOND_SWORD
              requires:
              - "%s;1"
              - "%s;1"
            """;

    @TempDir
    File carpeta;

    List<String> mensajesAlIniciar(String carpetaServidor, String revision, String... materiales) throws Exception {
        return Servidor.iniciar(new File(carpeta, carpetaServidor), revision, String.format(CRAFTS, (Object[]) materiales))
                .getServer().getConsoleSender().getMessages();
    }

    @Test
    void en1_13NombraElPrimerMaterialQueNoExiste() throws Exception {
        assertTrue(mensajesAlIniciar("bien", "v1_13_R2", "DIAMOND", "STICK").isEmpty());
        List<String> mensajes = mensajesAlIniciar("mal", "v1_13_R2", "DIAMOND_SWORDZ", "NOT_A_MATERIAL");
        // Two unknown materials give a single message, which names the first.
        assertEquals(1, mensajes.size());
        assertTrue(mensajes.get(0).contains("DIAMOND_SWORDZ"));

        // A craft without an id is reported too, and the start goes on.
        mensajes = Servidor.iniciar(new File(carpeta, "sinId"), "v1_13_R2", "noId:\n  requires:\n  - \"DIAMOND;1\"\n")
                .getServer().getConsoleSender().getMessages();
        assertEquals(1, mensajes.size());
    }

    @Test
    void antesDe1_13NoComprueba() throws Exception {
        // On 1.12 an unknown material raises no message.
        assertTrue(mensajesAlIniciar("mal", "v1_12_R1", "DIAMOND_SWORDZ", "STICK").isEmpty());
    }
}
