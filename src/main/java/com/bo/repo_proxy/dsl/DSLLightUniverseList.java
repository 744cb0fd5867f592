/*
 * Typed ArrayList of DSLLightUniverse entries that adds no behavior.
 */
package com.bo.repo_proxy.dsl;

import java.util.ArrayList;

public class DSLLightUniverseList extends ArrayList<DSLLightUniverse> {
}
