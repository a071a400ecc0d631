-- Stand-in for another product's dictionary table: the projects of the timing tasks are the
-- items of class ChannelTask.
CREATE DATABASE IF NOT EXISTS timingtask CHARACTER SET utf8mb4;
USE timingtask;
CREATE TABLE IF NOT EXISTS libclassd (
  classno VARCHAR(32) NOT NULL,
  itemno VARCHAR(32) NOT NULL,
  itemname VARCHAR(128) NOT NULL,
  PRIMARY KEY (classno, itemno)
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO libclassd (classno, itemno, itemname) VALUES
  ('ChannelTask', 'P01', '渠道对账'),
  ('ChannelTask', 'P02', '渠道结算');
