-- Sample repository content for the example: users and groups, folders, documents, universes and connections.
INSERT INTO INFOOBJECTS (ID, CUID, NAME, TYPE, PARENTID, CONTENT, PASSWORD) VALUES
(100, 'user-alice', 'alice', 262144, 0, NULL, 'alice-pw'),
(101, 'user-bob', 'bob', 262144, 0, NULL, 'bob-pw'),
(110, 'group-everyone', 'Everyone', 524288, 0, NULL, NULL),
(111, 'group-finance', 'Finance', 524288, 0, NULL, NULL),
(1, 'folder-root', 'Public Folders', 1, 0, NULL, NULL),
(2, 'folder-finance', 'Finance', 1, 1, NULL, NULL),
(3, 'folder-marketing', 'Marketing', 1, 1, NULL, NULL),
(4, 'folder-hr', 'Human Resources', 1, 1, NULL, NULL),
(10, 'folder-universes', 'Universes', 8, 0, NULL, NULL),
(12, 'folder-connections', 'Connections', 16, 0, NULL, NULL),
(20, 'doc-budget', 'Budget 2026', 32, 2, 'budget', NULL),
(21, 'doc-forecast', 'Forecast', 32, 2, 'forecast', NULL),
(22, 'doc-campaigns', 'Campaigns', 32, 3, 'campaigns', NULL),
(23, 'doc-salaries', 'Salaries', 32, 4, 'salaries', NULL),
(30, 'unv-finance', 'Finance', 256, 10, NULL, NULL),
(31, 'unv-marketing', 'Marketing', 256, 10, NULL, NULL),
(32, 'dsl-finance', 'Finance.unx', 512, 10, NULL, NULL),
(40, 'cnx-warehouse', 'Warehouse', 2048, 12, 'jdbc:warehouse', NULL),
(41, 'cnx-cube', 'Sales Cube', 131072, 12, NULL, NULL);
-- Everyone holds alice, bob and the Finance group; Finance holds alice; the DSL universe uses the warehouse
INSERT INTO RELATIONS (FROMID, TOID) VALUES (110, 100), (110, 101), (110, 111), (111, 100), (32, 40);
-- Everyone may see the public, universe and connection folders; Finance is open to the Finance group
-- alone; Human Resources is closed to Everyone
INSERT INTO RIGHTS (OBJECTID, PRINCIPALID, LEVEL) VALUES (1, 110, 1), (10, 110, 1), (12, 110, 1), (4, 110, 0), (2, 110, 0), (2, 111, 3);
INSERT INTO ATTRIBUTES (PRINCIPALID, NAME, VALUE) VALUES (100, 'Department', 'Finance');
