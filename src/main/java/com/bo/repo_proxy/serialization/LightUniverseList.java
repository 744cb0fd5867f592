/*
 * List of plain RepositoryItem entries, which getAllLightUniverseList fills with universe rows.
 */
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;

public class LightUniverseList extends ArrayList<RepositoryItem> {
}
