// Stand-in for Create Numismatics' main class: its bank.
package dev.ithundxr.createnumismatics;

import dev.ithundxr.createnumismatics.content.backend.GlobalBankManager;

public class Numismatics {
    public static final GlobalBankManager BANK = new GlobalBankManager();
}
