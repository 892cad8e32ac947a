package atg.search.routing.command.deploy;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import org.junit.jupiter.api.Test;

public class DeployCommandsTest {

  @Test
  public void backupNamesBothFilesInWellFormedXml() throws Exception {
    BackupPhysicalPartition backup = new BackupPhysicalPartition();
    backup.setDeploymentShare("/share");
    backup.setSearchProjectId("42");
    backup.setSearchProjectName("My Books");
    backup.setLogicalPartitionName("main");
    backup.setPhysicalPartitionId("p1");
    SearchMessageNode root = SearchMessageParser.parseMessage(backup.toXML().toCharArray()).getRoot();
    assertEquals("BackupIdeaMap", root.getName());
    assertEquals("/share", root.getStringElementVal("datadirectory"));
    assertEquals("MyBooks.42.main.p1.idx", root.getChildren("file").get(0).getValue());
    assertEquals("storage", root.getChildren("file").get(1).getStringAttrVal("type"));
    assertEquals("MyBooks.42.main.p1.stg", root.getChildren("file").get(1).getValue());

    BackupPhysicalPartition unnamed = new BackupPhysicalPartition();
    unnamed.setDeploymentShare("/share");
    unnamed.setLogicalPartitionName("main");
    assertThrows(IncompleteCommandException.class, unnamed::toXML);
  }

  @Test
  public void backupStatusIsRead() throws Exception {
    SearchEngineResponse answer = new SearchEngineResponse();
    answer.setXmlResponse("<BackupStatus message='started' progress='40'><status message='copying files'>Copying</status></BackupStatus>");
    BackupStatus.Response status = (BackupStatus.Response) new BackupStatus().processResponse(answer);
    assertEquals(BackupStatus.StatusType.COPYING, status.getStatus());
    assertEquals(40, status.getProgress());
    assertEquals("copying files", status.getMessage());

    answer.setXmlResponse("<BackupStatus><backup message='The copy is in progress.' progress='10'/><status>Copying</status></BackupStatus>");
    assertEquals("The copy is in progress.", ((BackupStatus.Response) new BackupStatus().processResponse(answer)).getMessage());

    answer.setXmlResponse("<BackupStatus><status>Done</status></BackupStatus>");
    assertEquals(100, ((BackupStatus.Response) new BackupStatus().processResponse(answer)).getProgress());
  }
}
