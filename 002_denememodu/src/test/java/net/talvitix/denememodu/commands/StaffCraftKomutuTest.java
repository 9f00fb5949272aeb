/*
 * Runs /staffcraft as player Dev and checks the chat text it returns, each line prefixed with
 * [Dev], along with the suggestions offered for the staff id argument.
 */
package net.talvitix.denememodu.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J8: /staffcraft help rehberi, tek asa yardımı, bilinmeyen asa ve asa önerileri
class StaffCraftKomutuTest extends OyunTesti {

    @Test
    void yardimOnBesAsayiListeler() {
        String cikti = yap("/staffcraft help");
        assertTrue(cikti.contains("[Dev] === StaffCraft Guide ===\n[Dev] Tip: hold Shift"), cikti);
        // Counts lines of the form "[Dev] id - name" with a lowercase id, and exactly 15 must
        // match.
        assertEquals(15, cikti.lines().filter(s -> s.matches("\\[Dev\\] [a-z_]+ - .+")).count(), cikti);
        assertTrue(cikti.contains("[Dev] control_staff - Control Staff") && cikti.contains("Use /staffcraft help <staff_id> for details."));
    }

    @Test
    void tekAsaYardimiVeBilinmeyenAsa() {
        assertTrue(yap("/staffcraft help buz_asasi").endsWith("[Dev] Ice Staff\n[Dev] - Tap right click: fire an ice spike.\n"
                + "[Dev] - Hold right click: raise an ice shield. G: ice wave.\n"));
        // Mixed-case Time_Staff still resolves to the Time Staff help text.
        assertTrue(yap("/staffcraft help Time_Staff").startsWith("[Dev] Time Staff\n"));
        assertTrue(yap("/staffcraft help kilic").endsWith("[Dev] Unknown staff: kilic\n"));
    }

    @Test
    void asaKimlikleriOnerilir() throws Exception {
        // The source has permission level 4; an empty argument after "help " must yield all 15
        // ids, and "sp" must narrow them to spider_staff alone.
        CommandSourceStack kaynak = new CommandSourceStack(oyun.server, oyun.level(), oyun.player(), "Dev", 4);
        var dagitici = oyun.server.m_129892_().m_82094_();
        assertEquals(15, dagitici.getCompletionSuggestions("staffcraft help ", kaynak).get().getList().size());
        List<String> oneriler = dagitici.getCompletionSuggestions("staffcraft help sp", kaynak).get().getList().stream()
                .map(o -> o.getText()).collect(Collectors.toList());
        assertEquals(List.of("spider_staff"), oneriler);
    }
}
