/*
 * DSL file subtype that adds nothing to DSLFile's inherited fields.
 */
package com.bo.repo_proxy.dsl;

public class BSOFile extends DSLFile {
}
