/*
 * Non-generic String-to-String HashMap that holds attribute names mapped to their values.
 */
package com.bo.repo_proxy.serialization;

import java.util.HashMap;

public class MapStringString extends HashMap<String, String> {
}
