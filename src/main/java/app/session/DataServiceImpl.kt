package app.session

import app.data.DataService

/** The DataService that AppModule.dataService binds. */
class DataServiceImpl : DataService
