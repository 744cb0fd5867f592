/*
 * DSLFile subtype for universes, which the tests expect as a data provider class.
 */
package com.bo.repo_proxy.dsl;

public class DSLUniverse extends DSLFile {
}
