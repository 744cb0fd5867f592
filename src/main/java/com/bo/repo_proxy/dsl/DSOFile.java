/*
 * Another DSLFile subtype that declares nothing beyond what it inherits.
 */
package com.bo.repo_proxy.dsl;

public class DSOFile extends DSLFile {
}
