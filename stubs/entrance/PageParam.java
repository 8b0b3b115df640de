// Stand-in for the entrance SDK's page of a card: the page ids and its scene.
package entrance;

public class PageParam {
    public String entrancePageId;
    public String pageId;
    public SceneInfo sceneInfo;
}
