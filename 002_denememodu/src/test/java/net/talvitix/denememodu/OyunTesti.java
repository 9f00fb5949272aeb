package net.talvitix.denememodu;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;

// Testlerin ortak başlangıcı: mod, başlatıcının yükleme koduyla bir kez yüklenir (her test sınıfı kendi JVM'inde çalışır)
public abstract class OyunTesti {

    /**
     * Shared by every test in the class. Tests see the state earlier tests left behind.
     */
    protected static Main oyun;

    @BeforeAll
    static void oyunuBaslat() throws Exception {
        oyun = Main.boot("Dev");
    }

    // Oyuncunun eylemlerini sırayla yapar, başlatıcının yazdıklarını döndürür
    protected static String yap(String... eylemler) {
        StringBuilder cikti = new StringBuilder();
        for (String eylem : eylemler) cikti.append(oyun.act(eylem));
        return cikti.toString();
    }
}
