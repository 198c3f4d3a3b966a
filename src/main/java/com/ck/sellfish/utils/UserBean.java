package com.ck.sellfish.utils;

import java.io.Serializable;

/**
 * A user as SharedPreferencesUtil stores it.
 */
public class UserBean implements Serializable {
}
