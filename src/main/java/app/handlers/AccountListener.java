/*
 * Reacts to account-list changes by passing the new account array, this listener and the context
 * held in its ServiceHolder to g_2's d call with the tag 12 and a second argument of 0, instead of
 * handling the accounts on the calling thread.
 */
package app.handlers;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;

public final class AccountListener implements OnAccountsUpdateListener
{
    public final ServiceHolder holder;

    public AccountListener(ServiceHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onAccountsUpdated(final Account[] paramArrayOfAccount)
    {
        com.xiaomi.push.g_2.a((Context)holder.context).d(new com.xiaomi.push.o_2(12, this, paramArrayOfAccount), 0);
    }
}
