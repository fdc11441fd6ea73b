// Stand-in for Create Numismatics' bank: one account per id, made on first use.
package dev.ithundxr.createnumismatics.content.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GlobalBankManager {
    private final Map<UUID, BankAccount> accounts = new HashMap<>();

    public BankAccount getOrCreateAccount(UUID id, BankAccount.Type type) {
        return accounts.computeIfAbsent(id, key -> new BankAccount(key, type, 0, false));
    }
}
