package com.bo.RepositoryProxyInterface;

import com.bo.repo_proxy.InternalSessionInfo;
import com.bo.repo_proxy.RepoAccessException;
import com.bo.repo_proxy.dsl.BSOFile;
import com.bo.repo_proxy.dsl.DSLFile;
import com.bo.repo_proxy.dsl.DSLFileImportSpec;
import com.bo.repo_proxy.dsl.DSLFileList;
import com.bo.repo_proxy.dsl.DSLLightUniverse;
import com.bo.repo_proxy.dsl.DSLLightUniverseList;
import com.bo.repo_proxy.dsl.DSLPrincipalList;
import com.bo.repo_proxy.dsl.DSLUniverse;
import com.bo.repo_proxy.dsl.DSOFile;
import com.bo.repo_proxy.serialization.Connection;
import com.bo.repo_proxy.serialization.ConnectionList;
import com.bo.repo_proxy.serialization.ConnectionManagementResult;
import com.bo.repo_proxy.serialization.ConnectionSpec;
import com.bo.repo_proxy.serialization.CustomMappedAttributeList;
import com.bo.repo_proxy.serialization.DataProviderFile;
import com.bo.repo_proxy.serialization.DataProviderFileList;
import com.bo.repo_proxy.serialization.Document;
import com.bo.repo_proxy.serialization.DocumentFindSpec;
import com.bo.repo_proxy.serialization.DocumentList;
import com.bo.repo_proxy.serialization.DocumentManagementResult;
import com.bo.repo_proxy.serialization.DocumentSpec;
import com.bo.repo_proxy.serialization.Folder;
import com.bo.repo_proxy.serialization.FolderList;
import com.bo.repo_proxy.serialization.ItemTree;
import com.bo.repo_proxy.serialization.LightUniverseList;
import com.bo.repo_proxy.serialization.MapStringString;
import com.bo.repo_proxy.serialization.ObjectIdentifier;
import com.bo.repo_proxy.serialization.PQuery;
import com.bo.repo_proxy.serialization.PQueryList;
import com.bo.repo_proxy.serialization.PrincipalList;
import com.bo.repo_proxy.serialization.SessionInfo;
import com.bo.repo_proxy.serialization.SessionSpec;
import com.bo.repo_proxy.serialization.Universe;
import com.bo.repo_proxy.serialization.UniverseList;
import com.bo.repo_proxy.serialization.UniverseOverloads;

import java.util.List;

/**
 * Every operation except openSession takes a session id string as its first argument. Every method
 * declares the checked RepoAccessException. Adding, removing or changing a signature here breaks
 * every implementing class, unless the new method has a default body.
 */
public interface RepositoryProxyInterface {
    // Session Management
    SessionInfo openSession(SessionSpec sessionSpec) throws RepoAccessException;
    /**
     * Returns InternalSessionInfo from the repo_proxy package, a different type from the
     * SessionInfo that openSession returns.
     */
    InternalSessionInfo getInternalSessionInfo(String sessionId) throws RepoAccessException;
    void closeSession(String sessionId) throws RepoAccessException;
    
    // Security & Principals
    boolean checkRight(String sessionId, String principalName, int objectId, Object rightId, String rightName, Object rightValue, boolean sessionInfoIncluded) throws RepoAccessException;
    int getObjectSecurityLevelByPrincipal(String sessionId, int objectId, String principalName) throws RepoAccessException;
    int getObjectSecurityLevel(String sessionId, String principalName) throws RepoAccessException;
    PrincipalList getObjectPrincipals(String sessionId, ObjectIdentifier objectId, int objectType) throws RepoAccessException;
    MapStringString getCustomMappedAttributesByUser(String sessionId) throws RepoAccessException;
    CustomMappedAttributeList getCustomMappedAttributes(String sessionId) throws RepoAccessException;
    
    // Document Management
    Document getDocument(String sessionId, int folderId, boolean type) throws RepoAccessException;
    DocumentList getDocumentList(String sessionId, int folderId, int depth, boolean includeSubfolders) throws RepoAccessException;
    DocumentManagementResult manageDocument(String sessionId, DocumentSpec docSpec) throws RepoAccessException;
    /**
     * Returns a raw List of Object, so the compiler can't check the element types. Callers must
     * check and cast each element themselves.
     */
    List<Object> getDataProvidersByDocument(String sessionId, int folderId, boolean permission) throws RepoAccessException;
    DocumentList findDocuments(String sessionId, DocumentFindSpec findSpec) throws RepoAccessException;
    
    // Folder Management
    FolderList getChildFolderList(String sessionId, int folderId, int depth, boolean securityFilter) throws RepoAccessException;
    Folder getRootFolderInfo(String sessionId, int universeId, boolean folderType) throws RepoAccessException;
    Folder getFolderFromPath(String sessionId, int folderId, int depth, String folderPath, boolean securityFilter) throws RepoAccessException;
    FolderList getParentFolderList(String sessionId, ObjectIdentifier folderId, boolean objectType) throws RepoAccessException;
    DocumentList getDocumentsInCategory(String sessionId, ObjectIdentifier categoryId, int folderId, boolean securityFilter) throws RepoAccessException;
    
    // Universe Management
    UniverseList getUniverseList(String sessionId, int folderId, boolean securityFilter) throws RepoAccessException;
    Universe getUniverse(String sessionId, int folderId, boolean securityFilter) throws RepoAccessException;
    UniverseList getAllUniverses(String sessionId, boolean detailed) throws RepoAccessException;
    LightUniverseList getAllLightUniverses(String sessionId, boolean securityFilter) throws RepoAccessException;
    UniverseOverloads getUniverseOverloadsFromId(String sessionId, ObjectIdentifier universeId, boolean securityFilter) throws RepoAccessException;
    
    // Connection Management
    Connection getConnection(String sessionId, String connectionId, boolean detailed) throws RepoAccessException;
    ConnectionList listAllConnectionsOfType(String sessionId, int connectionType, boolean recursive) throws RepoAccessException;
    ConnectionList listAllDataConnections(String sessionId, boolean securityFilter) throws RepoAccessException;
    ConnectionList listAllCCIS(String sessionId, boolean securityFilter) throws RepoAccessException;
    ConnectionList listAllCommonConnections(String sessionId, boolean detailed) throws RepoAccessException;
    Connection importConnection(String sessionId, String objectId) throws RepoAccessException;
    ConnectionList getConnectionList(String sessionId, int[] objectIds, boolean recursive) throws RepoAccessException;
    int exportConnection(String sessionId, Connection connection, boolean overwrite) throws RepoAccessException;
    ConnectionManagementResult manageConnection(String sessionId, ConnectionSpec connSpec) throws RepoAccessException;
    
    // DSL File Management
    DSLFile getDSLFile(String sessionId, String objectId, boolean recursive) throws RepoAccessException;
    DSLUniverse getDSLUniverse(String sessionId, String universeId, boolean recursive) throws RepoAccessException;
    DSLUniverse getDSLUniverseFileInFolder(String sessionId, String folderId, String universeId, boolean recursive) throws RepoAccessException;
    DSLUniverse getDSLUniverseByPath(String sessionId, String path, boolean recursive) throws RepoAccessException;
    DSLFileList getDSLFileList(String sessionId, ObjectIdentifier folderId, int fileType, boolean detailed) throws RepoAccessException;
    DSLUniverse importDSLUniverse(String sessionId, DSLFileImportSpec importSpec) throws RepoAccessException;
    DSLFileList getDataSecurityProfileForSessionUser(String sessionId, String folderId, boolean recursive) throws RepoAccessException;
    DSLFileList getBusinessSecurityProfileForSessionUser(String sessionId, String folderId, boolean recursive) throws RepoAccessException;
    DSOFile getDataSecurityOptions(String sessionId, String path, boolean recursive) throws RepoAccessException;
    BSOFile getBusinessSecurityOptions(String sessionId, String path, boolean recursive) throws RepoAccessException;
    DSLFileList getDataSecurityProfiles(String sessionId, String folderId, boolean recursive) throws RepoAccessException;
    DSLFileList getBusinessSecurityProfiles(String sessionId, String folderId, boolean recursive) throws RepoAccessException;
    
    // Advanced DSL Operations
    DSLPrincipalList getPrincipalsByFile(String sessionId, String objectId, boolean detailed) throws RepoAccessException;
    DSLPrincipalList getAncestorGroups(String sessionId, int symbolicName, boolean attributesIncluded) throws RepoAccessException;
    ConnectionList getDSLUniverseConnections(String sessionId, String objectId, int fileType, boolean recursive) throws RepoAccessException;
    ConnectionList getDataSecurityProfileConnections(String sessionId, String objectId, int fileType, boolean recursive) throws RepoAccessException;
    DSLFileList getAllDSLUniverses(String sessionId, boolean detailed) throws RepoAccessException;
    
    // Light Universe Management
    DSLLightUniverse getDSLLightUniverse(String sessionId, ObjectIdentifier objectId, boolean detailed) throws RepoAccessException;
    DSLLightUniverseList getDSLLightUniverses(String sessionId, ObjectIdentifier folderId, boolean securityFilter) throws RepoAccessException;
    DSLLightUniverseList getAllDSLLightUniverses(String sessionId, boolean detailed) throws RepoAccessException;
    
    // Query Management
    PQuery getPQuery(String sessionId, String objectId, boolean detailed) throws RepoAccessException;
    /**
     * Deprecated overload without the detailed flag. Calls to it raise a deprecation warning at
     * compile time. It still has to be implemented, because an interface method without a default
     * body binds every implementing class.
     */
    @Deprecated
    PQuery getPQuery(String sessionId, String objectId) throws RepoAccessException;
    PQueryList getAllPQueries(String sessionId, boolean detailed) throws RepoAccessException;
    
    // Tree Navigation & Utilities
    ItemTree getTree(String sessionId, int folderId, int symbolicName, int attributes, boolean securityFilter) throws RepoAccessException;
    int getIdFromCuid(String sessionId, String objectId, int folderId) throws RepoAccessException;
    /**
     * The whole blob comes back as one byte array, so its full content is held in memory at once.
     */
    byte[] getBlob(String sessionId, ObjectIdentifier objectId) throws RepoAccessException;
    
    // Data Provider File Management
    DataProviderFile getDataProviderFile(String sessionId, ObjectIdentifier objectId, boolean recursive) throws RepoAccessException;
    /**
     * Overload of getDataProviderFile that also takes a String id and a security-filter flag. Java
     * picks between the two by argument count and types, so don't add an overload with the same
     * parameter types in a different order.
     */
    DataProviderFile getDataProviderFile(String sessionId, ObjectIdentifier folderId, String objectId, boolean recursive, boolean securityFilter) throws RepoAccessException;
    DataProviderFileList getDataProviderFileList(String sessionId, ObjectIdentifier folderId, int attributes, boolean securityFilter) throws RepoAccessException;
    /**
     * Takes the same DocumentFindSpec as findDocuments but returns data provider files, not
     * documents. Changing DocumentFindSpec affects both searches.
     */
    DataProviderFileList findDPFiles(String sessionId, DocumentFindSpec findSpec) throws RepoAccessException;
}
