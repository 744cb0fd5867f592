INSERT INTO INFOOBJECTS (ID, CUID, NAME, TYPE, PARENTID, CONTENT, PASSWORD) VALUES
(100, 'U-alice', 'alice', 262144, 0, NULL, 'alice-pw'), (101, 'U-bob', 'bob', 262144, 0, NULL, 'bob-pw'),
(110, 'G-everyone', 'Everyone', 524288, 0, NULL, NULL), (111, 'G-sales', 'Sales', 524288, 0, NULL, NULL),
(1, 'F-root', 'Root Folder', 1, 0, NULL, NULL), (2, 'F-sales', 'Sales', 1, 1, NULL, NULL),
(3, 'F-private', 'Private', 1, 1, NULL, NULL), (4, 'F-reports', 'Reports', 1, 2, NULL, NULL),
(5, 'F-fav-alice', 'Favorites alice', 2, 0, NULL, NULL), (6, 'F-fav-bob', 'Favorites bob', 2, 0, NULL, NULL),
(7, 'F-mine', 'Mine', 2, 5, NULL, NULL), (8, 'F-inbox', 'Inbox alice', 4, 0, NULL, NULL), (9, 'F-read', 'Read', 4, 8, NULL, NULL),
(10, 'F-unv', 'Universes', 8, 0, NULL, NULL), (11, 'F-finance', 'Finance', 8, 10, NULL, NULL),
(12, 'F-cnx', 'Connections', 16, 0, NULL, NULL), (13, 'F-archive', 'Archive', 16, 12, NULL, NULL),
(20, 'D-sales', 'Sales Report', 32, 2, 'sales report', NULL), (21, 'D-secret', 'Secret Plan', 32, 3, NULL, NULL),
(22, 'D-quarter', 'Quarterly Sales', 32, 4, NULL, NULL), (23, 'P-csv', 'sales.csv', 32768, 2, 'a,b', NULL),
(24, 'Q-top', 'Top customers', 65536, 2, 'select top', NULL), (25, 'C-fin', 'Finance docs', 64, 0, NULL, NULL),
(26, 'C-mine', 'My docs', 128, 0, NULL, NULL),
(30, 'V-fashion', 'eFashion', 256, 10, NULL, NULL), (31, 'V-finance', 'Finance', 256, 11, NULL, NULL),
(32, 'X-sales', 'Sales.unx', 512, 10, 'dsl sales', NULL), (33, 'X-budget', 'Budget.unx', 512, 11, NULL, NULL),
(34, 'S-europe', 'Europe only', 1024, 32, NULL, NULL), (35, 'S-bob', 'Bob rows', 1024, 32, NULL, NULL),
(36, 'B-view', 'Sales view', 4096, 32, NULL, NULL), (37, 'O-data', 'Data options', 8192, 32, NULL, NULL),
(38, 'O-business', 'Business options', 16384, 32, NULL, NULL),
(39, 'L-region', 'Region overload', 2097152, 30, NULL, NULL), (45, 'L-bob', 'Bob overload', 2097152, 30, NULL, NULL),
(40, 'N-warehouse', 'Warehouse', 2048, 12, 'jdbc:warehouse', NULL), (41, 'N-cube', 'Cube', 131072, 12, NULL, NULL),
(42, 'N-ccis', 'CCIS sales', 1048576, 13, NULL, NULL);
INSERT INTO RELATIONS (FROMID, TOID) VALUES (110, 111), (111, 100), (110, 101), (25, 20), (25, 21), (20, 30), (20, 32), (20, 40),
(20, 23), (32, 40), (32, 42), (34, 40), (34, 111), (35, 101), (36, 110), (39, 111), (45, 101);
INSERT INTO RIGHTS (OBJECTID, PRINCIPALID, LEVEL) VALUES (1, 110, 1), (2, 111, 3), (3, 110, 0), (3, 101, 2), (5, 100, 3), (6, 101, 3),
(8, 100, 3), (10, 110, 1), (12, 110, 1), (30, 101, 0), (25, 110, 1);
INSERT INTO ATTRIBUTES (PRINCIPALID, NAME, VALUE) VALUES (100, 'Region', 'Europe'), (100, 'Country', 'France'), (101, 'Region', 'US');
